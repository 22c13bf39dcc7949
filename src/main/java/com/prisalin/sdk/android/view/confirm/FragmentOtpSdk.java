/*
 * Runs the OTP step by showing the phone number, collecting the code in an OtpView and driving
 * PresenterOtp, which requests an SMS through getTicket, verifies a complete code and calls back
 * into the ViewOtp methods here. onCreate reads the arguments from newInstance before the
 * presenter is bound in onViewCreated. The retry button doubles as a countdown, and the retry text
 * comes back when the countdown ends or a request fails. On success the user moves on to the
 * stored route or back to the source; a cancel or a blocking error finishes the host activity with
 * a failure result.
 */
package com.prisalin.sdk.android.view.confirm;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prisalin.sdk.R;
import com.prisalin.sdk.android.ResultHandler;
import com.prisalin.sdk.android.domain.ApiFactory;
import com.prisalin.sdk.android.domain.error.SdkErrorModel;
import com.prisalin.sdk.android.domain.model.ResponseFeatureDomain;
import com.prisalin.sdk.android.domain.model.login.FeatureItemDomain;
import com.prisalin.sdk.android.domain.usecase.otp.MapperRequestOtp;
import com.prisalin.sdk.android.domain.usecase.otp.MapperVerifyOtp;
import com.prisalin.sdk.android.domain.usecase.otp.UseCaseRequestOtpImpl;
import com.prisalin.sdk.android.domain.usecase.otp.UseCaseVerifyOtpImpl;
import com.prisalin.sdk.android.otp.OtpView;
import com.prisalin.sdk.android.protection.AuthorizationHelper;
import com.prisalin.sdk.android.protection.NavigationHelper;
import com.prisalin.sdk.android.protection.Routes;
import com.prisalin.sdk.android.sdksnack.SdkSnackbar;
import com.prisalin.sdk.android.timer.TimerButton;
import com.prisalin.sdk.android.view.FragmentBaseSdk;
import com.prisalin.sdk.android.view.cancel.DialogCancelSdk;
import com.prisalin.sdk.android.view.custom.SdkTypeFace;
import com.prisalin.sdk.error.ErrorHandlerRetrofit;
import com.prisalin.sdk.error.SdkException;
import com.prisalin.sdk.queue.RetrofitQueue;

import java.util.ArrayList;

public class FragmentOtpSdk extends FragmentBaseSdk implements ViewOtp, DialogCancelSdk.CancelCallback {
    private TextView tvPhone;
    private OtpView otpView;
    private TimerButton retryButton;
    private PresenterOtp presenter;
    private String phoneNumber;
    private FrameLayout frameRoot;
    /**
     * True when this screen was opened as a back step. On close it picks a plain pop over the
     * cancel dialog, and after success it picks popBackStack over navigate.
     */
    private boolean isBack;
    private String ticket;
    /**
     * Built from NavigationHelper's features in onCreate and sent unchanged with every verify
     * request.
     */
    private ArrayList<FeatureItemDomain> features;

    /**
     * source is the route ordinal to pop back to when isBack is true. The ticket is stored under
     * "sdkTicket", and the payload and route of args under "payload" and "route".
     */
    public static FragmentOtpSdk newInstance(String phoneNumber, Bundle args, boolean isBack, String ticket, int source) {
        Bundle bundle = new Bundle();
        bundle.putString("phoneNumber", phoneNumber);
        bundle.putBundle("args", args);
        bundle.putBoolean("isBack", isBack);
        bundle.putString("sdkTicket", ticket);
        bundle.putInt("source", source);
        bundle.putString("payload", args.getString("payload"));
        bundle.putInt("route", args.getInt("route"));

        FragmentOtpSdk fragment = new FragmentOtpSdk();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        phoneNumber = getArguments().getString("phoneNumber");
        // A missing flag reads as false, which selects the forward navigation and the cancel
        // dialog.
        isBack = getArguments().getBoolean("isBack", false);
        ticket = getArguments().getString("sdkTicket");

        presenter = new PresenterOtp(
                new UseCaseRequestOtpImpl(
                        ApiFactory.getApiInstance(),
                        new MapperRequestOtp(),
                        new ErrorHandlerRetrofit(),
                        RetrofitQueue.getInstance()
                ),
                new UseCaseVerifyOtpImpl(ApiFactory.getApiInstance(),
                        new MapperVerifyOtp(),
                        new ErrorHandlerRetrofit(),
                        RetrofitQueue.getInstance()
                ));

        features=new ArrayList<>();
        for (ResponseFeatureDomain feature:NavigationHelper.get().getFeatures()){
            features.add(new FeatureItemDomain(feature.getIsProtected(),feature.isEditable(),feature.getTitle(),feature.getKey()));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_verify_otp_sdk, container, false);
        tvPhone = v.findViewById(R.id.text_view_otp_phone);
        otpView = v.findViewById(R.id.otp_view_otp_holder);
        retryButton = v.findViewById(R.id.button_verify_otp_retry);
        frameRoot = v.findViewById(R.id.frame_layout_otp_root);

        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is bound only after the views are found, since every render ends in
        // setLoading, which uses retryButton and otpView.
        presenter.bind(this, savedInstanceState);
        setUpToolbar("", null, -1, R.drawable.close, new ToolbarCallback() {
            @Override
            public void buttonClicked() {
                // When this screen was opened as a back step, close just pops this fragment;
                // otherwise the user must confirm the cancellation in DialogCancelSdk.
                if (isBack) {
                    getFragmentManager().popBackStack();
                } else {
                    DialogCancelSdk dialog = DialogCancelSdk.newInstance(getString(R.string.sdk_cancel_payment),
                            getString(R.string.sdk_cancel_description), R.drawable.warning,
                            getString(R.string.sdk_continue_payment), getString(R.string.sdk_cancel_payment));

                    // The target is required because the dialog's onCreate throws without it; it
                    // also routes cancelCanceled and cancelConfirm back to this fragment.
                    dialog.setTargetFragment(FragmentOtpSdk.this, 123);
                    dialog.show(getFragmentManager(), "cancel");
                }
            }
        });
        tvPhone.setText(phoneNumber);
        otpView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int before, int after) {

            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit clears the error mark set by otpHasError before the presenter looks
                // at the new text, which sends a request only at five characters.
                otpView.setError(false);
                presenter.textChanged(editable.toString(), features, ticket);
            }
        });
        showKeyboard();
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.retryClicked(ticket);
            }
        });

    }

    @Override
    public void startTimer() {
        // When the countdown ends, presenter.timerFinished leads render to call showRetry.
        retryButton.setTimer(120000, new TimerButton.TimerTextViewCallback() {
            @Override
            public void finished() {
                presenter.timerFinished();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // retryButton is still null if the fragment is destroyed before onCreateView ran.
        if (retryButton != null)
            retryButton.stopTimer();
    }

    @Override
    public void showRetry() {
        // Called both when the countdown ends and after a non-blocking request error, so the timer
        // is stopped before the button text changes.
        retryButton.stopTimer();
        retryButton.setButtonText(getActivity().getString(R.string.sdk_retry));
    }

    @Override
    public void otpDone() {
        AuthorizationHelper.get().setOtpAuthorize();
        if (!isBack) {
            // Forward path: the route is rebuilt from the ordinal stored by newInstance and opened
            // with the original args and payload. A missing route key reads as ordinal 0.
            NavigationHelper.get().navigate(getFragmentManager(), R.id.frame_layout_payment_container, Routes.ordinalToRoute(getArguments().getInt("route")), getArguments().getBundle("args"), getArguments().getString("payload"));

        } else {
            // Back path: pops back to the route whose ordinal was passed as source.
            NavigationHelper.get().popBackStack(getFragmentManager(), getArguments().getInt("source"));
        }
    }

    @Override
    public String getTicket() {
        return ticket;
    }

    /**
     * Focus is requested first because the input method opens for the focused view; SHOW_IMPLICIT
     * asks for the keyboard without forcing it.
     */
    private void showKeyboard() {
        otpView.requestFocus();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(otpView, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Choosing to continue needs no action, so the OTP screen stays as it is.
     */
    @Override
    public void cancelCanceled() {

    }

    @Override
    public void cancelConfirm() {
        // Reports a CANCELED failure with the ticket and payload before finishing, so the caller
        // gets a result for this ticket.
        ResultHandler.failureResult(getActivity(), ticket, SdkException.CANCELED, "", getArguments().getString("payload"));
        getActivity().finish();
    }


    @Override
    public void otpHasError() {
        otpView.setError(true);
    }

    @Override
    public void setLoading(boolean isLoading) {
        // While a request is in flight, the retry button shows progress and the code field is
        // disabled, so typing cannot start a second verify.
        retryButton.setProgress(isLoading);
        otpView.setEnabled(!isLoading);
    }

    @Override
    public void showError(SdkErrorModel errorModel) {
        // The 54 dp bottom margin is converted to pixels for the current screen; at a density of
        // 2.0 it becomes 108 px.
        SdkSnackbar.build(getActivity())
                .setText(errorModel.getMessage())
                .setTypeFace(SdkTypeFace.getTypeFaceInstance(getActivity()))
                .setBottomMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 54, getActivity().getResources().getDisplayMetrics()))
                .show(frameRoot);
    }

    @Override
    public void handleOtpBlocker(SdkErrorModel errorModel) {
        // A BLOCKER-level error ends the flow with a SECURITY failure for this ticket and closes
        // the activity.
        ResultHandler.failureResult(getActivity(), ticket, SdkException.SECURITY, "", getArguments().getString("payload"));
        getActivity().finish();
    }
}
