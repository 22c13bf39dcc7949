/*
 * Hosts the PIN entry step: a PinView feeds every text change to a PresenterPin, which calls back
 * through the ViewPin methods here. While a full PIN is checked, progress is shown and input is
 * disabled. On success, PIN authorization is recorded, and the screen either opens the route saved
 * in the arguments or returns to the previous screen. A rejected PIN shakes the dots, then clears
 * them and reopens the keyboard. Cancelling or a blocking error reports a failure result with the
 * stored ticket and payload, then finishes the activity.
 */
package com.prisalin.sdk.android.pin;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prisalin.sdk.R;
import com.prisalin.sdk.android.ResultHandler;
import com.prisalin.sdk.android.domain.ApiFactory;
import com.prisalin.sdk.android.domain.error.SdkErrorModel;
import com.prisalin.sdk.android.domain.model.ResponseFeatureDomain;
import com.prisalin.sdk.android.domain.model.login.FeatureItemDomain;
import com.prisalin.sdk.android.domain.usecase.login.MapperLogin;
import com.prisalin.sdk.android.domain.usecase.login.UseCaseLoginImpl;
import com.prisalin.sdk.android.protection.AuthorizationHelper;
import com.prisalin.sdk.android.protection.NavigationHelper;
import com.prisalin.sdk.android.protection.ProtectionState;
import com.prisalin.sdk.android.protection.Routes;
import com.prisalin.sdk.android.sdksnack.SdkSnackbar;
import com.prisalin.sdk.android.view.FragmentBaseSdk;
import com.prisalin.sdk.android.view.cancel.DialogCancelSdk;
import com.prisalin.sdk.android.view.custom.SdkTypeFace;
import com.prisalin.sdk.error.ErrorHandlerRetrofit;
import com.prisalin.sdk.error.SdkException;
import com.prisalin.sdk.queue.RetrofitQueue;

import java.util.ArrayList;

public class FragmentPinSdk extends FragmentBaseSdk implements ViewPin, ProtectionState, DialogCancelSdk.CancelCallback {


    private PinView pinView;
    private ProgressBar pinProgress;
    private PresenterPin presenter;
    private ArrayList<FeatureItemDomain> features;
    private String userId;
    private String ticket;
    private FrameLayout frameRoot;
    private boolean isBack;
    private Animation animation;

    /**
     * bundle must be non-null. The whole bundle is kept under "args" for the next screen, and its
     * int "route" is copied to these arguments for pinDone; getInt returns 0 when it is absent.
     */
    public static FragmentPinSdk newInstance(Bundle bundle, boolean isBack, String payload) {
        FragmentPinSdk fragmentPinSdk = new FragmentPinSdk();
        Bundle arg = new Bundle();
        arg.putBundle("args", bundle);
        arg.putString("userId", bundle.getString("userId"));
        arg.putString("sdkTicket", bundle.getString("sdkTicket"));
        arg.putInt("route", bundle.getInt("route"));
        arg.putBoolean("isBack", isBack);
        arg.putString("payload", payload);
        fragmentPinSdk.setArguments(arg);
        return fragmentPinSdk;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are expected to be the bundle built by newInstance; isBack falls back to
        // false when absent.
        userId = getArguments().getString("userId");
        ticket = getArguments().getString("sdkTicket");
        isBack = getArguments().getBoolean("isBack", false);
        features = new ArrayList<>();
        // The features from NavigationHelper are copied into FeatureItemDomain items once, here,
        // and sent with every PIN check.
        for (ResponseFeatureDomain feature : NavigationHelper.get().getFeatures()) {
            features.add(new FeatureItemDomain(feature.getIsProtected(), feature.isEditable(), feature.getTitle(), feature.getKey()));
        }
        // The presenter is built once per fragment instance, before any view exists, and is bound
        // to this view later in onViewCreated.
        presenter = new PresenterPin(new UseCaseLoginImpl(ApiFactory.getApiInstance(), new MapperLogin(), new ErrorHandlerRetrofit(), RetrofitQueue.getInstance()));
        animation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_shake);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                pinView.pinError(false);
                pinView.clearAnimation();
                pinView.setText("");
                showKeyboard();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pin_sdk, container, false);
        pinView = view.findViewById(R.id.pin_view_pin);
        pinProgress = view.findViewById(R.id.progress_bar_pin_progress);
        frameRoot = view.findViewById(R.id.frame_layout_pin_root);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.bind(this, savedInstanceState);
        // The toolbar button depends on isBack: either a back arrow that only pops the stack, or a
        // close icon that asks for confirmation before cancelling the whole flow.
        setUpToolbar("", null, -1, isBack ? R.drawable.ic_back_sdk : R.drawable.close, new ToolbarCallback() {
            @Override
            public void buttonClicked() {
                if (isBack) {
                    NavigationHelper.get().popBackStack(getFragmentManager());
                } else {
                    DialogCancelSdk dialogCancel = DialogCancelSdk.newInstance(getString(R.string.sdk_cancel_payment), getString(R.string.sdk_cancel_description), R.drawable.warning, getString(R.string.sdk_continue_payment), getString(R.string.sdk_cancel_payment));
                    // Setting this fragment as the dialog's target gives the dialog a reference
                    // back to it; this fragment implements DialogCancelSdk.CancelCallback with
                    // cancelConfirm and cancelCanceled.
                    dialogCancel.setTargetFragment(FragmentPinSdk.this, 123);
                    dialogCancel.show(getFragmentManager(), "cancel");
                }
            }
        });
        showKeyboard();

        pinView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The full current text is passed on every change; the presenter starts a check
                // only when it reaches four characters.
                presenter.pinChanged(features, userId, editable.toString(), ticket);
            }
        });

    }

    /**
     * Focus is requested first because showSoftInput is meant for the focused view; SHOW_IMPLICIT
     * is a request the system may decline.
     */
    private void showKeyboard() {
        pinView.requestFocus();

        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(pinView, InputMethodManager.SHOW_IMPLICIT);
    }


    @Override
    public void isLoading(boolean loading) {
        // Disabling the PinView while loading stops more digits from being typed during the check.
        pinProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
        pinView.setEnabled(!loading);
    }

    @Override
    public void pinDone() {
        // PIN authorization is recorded in AuthorizationHelper before either navigation path.
        AuthorizationHelper.get().setPinAuthorize();
        if (!isBack) {
            // The route is rebuilt from the int ordinal stored by newInstance. The original bundle
            // and payload are forwarded to the next screen in the payment container.
            NavigationHelper.get().navigate(getFragmentManager(), R.id.frame_layout_payment_container, Routes.ordinalToRoute(getArguments().getInt("route")), getArguments().getBundle("args"),getArguments().getString("payload"));
        } else {
            getFragmentManager().popBackStack();
        }
    }

    @Override
    public void showErrorAnimation() {
        // The error flag makes PinView paint its dots in the error colour for the shake; the
        // listener set in onCreate resets everything when the shake ends.
        pinView.pinError(true);
        pinView.startAnimation(animation);
    }

    @Override
    public void cancelConfirm() {
        // A user-confirmed cancel is reported as CANCELED with an empty message, then the activity
        // closes.
        ResultHandler.failureResult(getActivity(), ticket, SdkException.CANCELED, "",getArguments().getString("payload"));
        getActivity().finish();
    }

    @Override
    public void cancelCanceled() {

    }

    @Override
    public void failed(SdkErrorModel error) {
        // A blocking error from the presenter is reported as SECURITY rather than CANCELED, then
        // the activity closes.
        ResultHandler.failureResult(getActivity(), ticket, SdkException.SECURITY, "",getArguments().getString("payload"));
        getActivity().finish();
    }

    @Override
    public int getState() {
        // Identifies this screen as the PIN protection step.
        return ProtectionState.PIN;
    }

    @Override
    public void showErrorMessage(SdkErrorModel error) {
        // The snackbar is shown in the root FrameLayout with a 54dp bottom margin, converted to
        // pixels for this display.
        SdkSnackbar.build(getActivity()).setText(error.getMessage()).setTypeFace(SdkTypeFace.getTypeFaceInstance(getActivity())).setBottomMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 54, getActivity().getResources().getDisplayMetrics())).show(frameRoot);
    }
}
