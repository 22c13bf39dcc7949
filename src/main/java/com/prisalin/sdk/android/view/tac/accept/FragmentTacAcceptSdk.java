/*
 * Shows a terms page in a WebView under a toolbar and lets the user accept it or close the
 * session. onCreate reads the ticket, terms URL, gateways, default gateway and features from the
 * arguments that args builds, then creates the presenter. onViewCreated binds the presenter and
 * wires the buttons, so it depends on onCreate having run first. An accept tap goes to the
 * presenter, which answers through this fragment as ViewTacAccept: loadPayment swaps in the
 * payment fragment with the same arguments, tacAcceptFailed reports a failure and finishes the
 * activity, and showError shows a snackbar. Closing reports a canceled result and finishes.
 */
package com.prisalin.sdk.android.view.tac.accept;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prisalin.sdk.R;
import com.prisalin.sdk.android.ResultHandler;
import com.prisalin.sdk.android.domain.ApiFactory;
import com.prisalin.sdk.android.domain.error.SdkErrorModel;
import com.prisalin.sdk.android.domain.model.ResponseFeatureDomain;
import com.prisalin.sdk.android.domain.usecase.tac.MapperTacAccept;
import com.prisalin.sdk.android.domain.usecase.tac.UseCaseAcceptTacImpl;
import com.prisalin.sdk.android.protection.NavigationHelper;
import com.prisalin.sdk.android.protection.Routes;
import com.prisalin.sdk.android.sdksnack.SdkSnackbar;
import com.prisalin.sdk.android.view.FragmentBaseSdk;
import com.prisalin.sdk.android.view.custom.SdkButton;
import com.prisalin.sdk.android.view.custom.SdkTypeFace;
import com.prisalin.sdk.android.view.payment.FragmentPaymentSdk;
import com.prisalin.sdk.error.ErrorHandlerRetrofit;
import com.prisalin.sdk.error.SdkException;
import com.prisalin.sdk.queue.RetrofitQueue;

import java.util.ArrayList;
import java.util.List;

public final class FragmentTacAcceptSdk extends FragmentBaseSdk implements ViewTacAccept {

    /**
     * Key for the terms URL, shared by args and onCreate so both sides of the bundle use the same
     * name.
     */
    private static String TAC_URL = "tacUrl";
    private int defaultGateway;
    private List<Integer> gateways;
    private String ticket;
    private String tacUrl;
    private PresenterTacAccept presenter;
    private ArrayList<ResponseFeatureDomain> features;

    private SdkButton buttonTacAccpet;
    private WebView webView;
    private FrameLayout frameRoot;


    public static FragmentTacAcceptSdk newInstance(Bundle bundle) {
        FragmentTacAcceptSdk fragment = new FragmentTacAcceptSdk();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Packs every value under the keys that onCreate and loadPayment read back. gateways, features
     * and transactionType must be non-null, because the list copies and the unboxing for putInt
     * throw NullPointerException on null.
     */
    public static Bundle args(String sdkTicket, String tacUrl, List<Integer> gateways, int defaultGateway, List<ResponseFeatureDomain> features, String phoneNumber, String userId, String payload, Integer transactionType) {
        Bundle bundle = new Bundle();
        bundle.putString("sdkTicket", sdkTicket);
        bundle.putString(TAC_URL, tacUrl);
        bundle.putIntegerArrayList("gateways", new ArrayList<>(gateways));
        bundle.putInt("defaultGateway", defaultGateway);
        bundle.putParcelableArrayList("features", new ArrayList<>(features));
        bundle.putString("phoneNumber", phoneNumber);
        bundle.putString("userId", userId);
        bundle.putString("payload", payload);
        bundle.putInt("transactionType", transactionType);
        return bundle;
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_accept_tac_sdk_digipay, container, false);
        buttonTacAccpet = view.findViewById(R.id.button_tac_accept_accept);
        webView = view.findViewById(R.id.webView_tac_accept_content);
        frameRoot = view.findViewById(R.id.frame_layout_tac_accept);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onCreate builds the presenter only when arguments and a ticket are present; otherwise
        // it has already ended the activity.
        if (presenter == null) {
            return;
        }
        presenter.bind(this, savedInstanceState);
        setUpToolbar(getString(R.string.sdk_privacy_policy), null, -1, R.drawable.close, new ToolbarCallback() {
            @Override
            public void buttonClicked() {
                cancelSession();
            }
        });
        buttonTacAccpet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.tacAcceptClicked();
            }
        });
        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // handing it to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(tacUrl);
    }

    /**
     * Only reachable after onViewCreated got past the presenter check, so the arguments exist
     * here. The result carries the real ticket, the CANCELED code and the caller's payload.
     */
    private void cancelSession() {
        ResultHandler.failureResult(getActivity(), ticket, SdkException.CANCELED, "", getArguments().getString("payload"));
        getActivity().finish();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() == null) {
            // Without arguments there is nothing to show. Returning leaves presenter null, which
            // onViewCreated checks.
            getActivity().finish();
            return;
        }
        ticket = getArguments().getString("sdkTicket");
        tacUrl = getArguments().getString(TAC_URL);
        gateways = getArguments().getIntegerArrayList("gateways");
        // A missing default gateway reads as -1 and is passed on unchanged to the payment screen.
        defaultGateway = getArguments().getInt("defaultGateway", -1);
        features = getArguments().getParcelableArrayList("features");
        // A missing ticket is reported as CANCELED with an empty ticket string, since no accept
        // request can be sent without one.
        if (ticket == null) {
            ResultHandler.failureResult(getActivity(), "", SdkException.CANCELED, "", getArguments().getString("payload"));
            getActivity().finish();
            return;
        }
        presenter = new PresenterTacAccept(new UseCaseAcceptTacImpl(ApiFactory.getApiInstance(), new MapperTacAccept(), new ErrorHandlerRetrofit(), RetrofitQueue.getInstance()));
    }

    @Override
    public String getTicket() {
        return ticket;
    }

    @Override
    public void loadPayment() {
        // Replaces this screen in the payment container with the payment fragment. It forwards the
        // ticket, gateways, default gateway, features, phone number, user id, terms URL, payload
        // and transaction type (0 if absent), and also passes the payload to navigate on its own.
        NavigationHelper.get().navigate(getFragmentManager(), R.id.frame_layout_payment_container,
                Routes.TO_PAYMENT,
                FragmentPaymentSdk.args(ticket, gateways, defaultGateway, features, getArguments().getString("phoneNumber"),
                        getArguments().getString("userId"),
                        tacUrl, getArguments().getString("payload"), getArguments().getInt("transactionType", 0)), getArguments().getString("payload"));
    }

    @Override
    public void tacAcceptFailed(SdkErrorModel errorModel) {
        // Reached for BLOCKER errors. The user gets no retry, and the caller gets a FAILED result
        // with the ticket and payload.
        ResultHandler.failureResult(getActivity(), ticket, SdkException.FAILED, "", getArguments().getString("payload"));
        getActivity().finish();
    }

    @Override
    public ArrayList<ResponseFeatureDomain> getFeatures() {
        return features;
    }

    @Override
    public void showError(SdkErrorModel error) {
        // The 54 dp bottom margin is converted to pixels for the screen density and truncated by
        // the cast; for example, 54 × 2.0 gives 108 px. The snackbar is anchored on the root
        // frame.
        SdkSnackbar.build(getActivity())
                .setText(error.getMessage())
                .setTypeFace(SdkTypeFace.getTypeFaceInstance(getActivity()))
                .setBottomMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 54, getActivity().getResources().getDisplayMetrics()))
                .show(frameRoot);

    }

}
