/*
 * Hosts the tac status step. onCreate reads the ticket, fallback url and payload from the
 * arguments and builds a PresenterTac, and onViewCreated binds that presenter and wires the cancel
 * and retry buttons. The presenter then calls back to open the accept or payment screen, open a
 * browser url, or toggle the retry, loading and cancel controls. Every path that leaves the flow
 * reports through ResultHandler with the payload argument and then finishes the hosting activity.
 */
package com.prisalin.sdk.android.view.tac;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.prisalin.sdk.R;
import com.prisalin.sdk.android.ResultHandler;
import com.prisalin.sdk.android.SdkConstants;
import com.prisalin.sdk.android.domain.ApiFactory;
import com.prisalin.sdk.android.domain.error.SdkErrorModel;
import com.prisalin.sdk.android.domain.model.DeviceDomain;
import com.prisalin.sdk.android.domain.model.ResponseFeatureDomain;
import com.prisalin.sdk.android.domain.model.ResponseUserDetailDomain;
import com.prisalin.sdk.android.domain.usecase.tac.MapperTacStatus;
import com.prisalin.sdk.android.domain.usecase.tac.UseCaseTacStatusImpl;
import com.prisalin.sdk.android.protection.NavigationHelper;
import com.prisalin.sdk.android.protection.Routes;
import com.prisalin.sdk.android.view.FragmentBaseSdk;
import com.prisalin.sdk.android.view.custom.SdkButton;
import com.prisalin.sdk.android.view.custom.SdkTextView;
import com.prisalin.sdk.android.view.payment.FragmentPaymentSdk;
import com.prisalin.sdk.android.view.tac.accept.FragmentTacAcceptSdk;
import com.prisalin.sdk.error.ErrorHandlerRetrofit;
import com.prisalin.sdk.error.SdkException;
import com.prisalin.sdk.queue.RetrofitQueue;

import java.util.List;

public final class FragmentTacSdk extends FragmentBaseSdk implements ViewTac {

    private static final String TAG = "fragmentTac";

    /**
     * Set from the sdkTicket argument in onCreate. It is passed to each result report and to both
     * navigation argument bundles, and it becomes the last path segment of the fallback browser
     * url.
     */
    private String ticket;
    /**
     * loadFallbackUrl overwrites this with the full url, with the ticket appended.
     */
    private String fallbackUrl;
    private Button tacCancelButton;
    private ProgressBar tacProgress;
    private PresenterTac presenter;
    private SdkTextView tacStatus;
    private SdkButton tacButtonRetry;

    /**
     * The keys written here are the ones that onCreate and every later getArguments() lookup read
     * back. The payload is never parsed, only forwarded to each report and navigation.
     */
    public static FragmentTacSdk newInstance(String ticket, String fallbackUrl, String payload) {
        final Bundle args = new Bundle();
        args.putString("sdkTicket", ticket);
        args.putString("fallbackUrl", fallbackUrl);
        args.putString("payload", payload);
        FragmentTacSdk fragment = new FragmentTacSdk();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false lets the fragment manager attach the returned view itself rather than the
        // inflater adding it to the container.
        View view = inflater.inflate(R.layout.fragment_tac_sdk_digipay, container, false);
        tacProgress = view.findViewById(R.id.progressBar_tac_progress);
        tacCancelButton = view.findViewById(R.id.button_tac_cancel);
        tacButtonRetry = view.findViewById(R.id.button_tac_retry);
        tacStatus = view.findViewById(R.id.text_view_tac_status);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // If there is no presenter, nothing can drive the screen, so an internal failure is
        // reported with an empty ticket.
        if (presenter == null) {
            ResultHandler.failureResult(getActivity(), "", SdkException.INTERNAL, "", getArguments().getString("payload"));
            getActivity().finish();
            return;
        }

        // The presenter is bound before the click listeners are set, and its view calls rely on
        // the widgets found in onCreateView.
        presenter.bind(this, savedInstanceState);

        tacCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelSession();
            }
        });

        tacButtonRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry runs the status request again, and loadTac itself returns early if the
                // view is no longer available.
                presenter.loadTac();
            }
        });
    }

    private void cancelSession() {
        // A user cancel is reported as CANCELED with the ticket read in onCreate.
        ResultHandler.failureResult(getActivity(), ticket, SdkException.CANCELED, "", getArguments().getString("payload"));
        getActivity().finish();
    }

    @Override
    public DeviceDomain getDevice() {
        return ApiFactory.getDevice(getActivity());
    }

    @Override
    public String getTicket() {
        return ticket;
    }

    @Override
    public void loadTacAccept(String tacUrl, List<Integer> gateways, int defaultGateway, List<ResponseFeatureDomain> features, ResponseUserDetailDomain userDetailDomain, Integer transactionType) {
        // The phone number and user id are taken out of the user detail, and the accept screen's
        // bundle also carries the ticket and payload. It is shown in
        // frame_layout_payment_container through the TO_TAC_ACCEPT route.
        final Bundle args = FragmentTacAcceptSdk.args(ticket, tacUrl, gateways, defaultGateway, features, userDetailDomain.getPhoneNumber(), userDetailDomain.getUserId(), getArguments().getString("payload"), transactionType);
        NavigationHelper.get().navigate(getFragmentManager(), R.id.frame_layout_payment_container, Routes.TO_TAC_ACCEPT, args, getArguments().getString("payload"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is built before the arguments are checked. Its use case uses the shared
        // api instance, a fresh mapper and error handler, and the RetrofitQueue singleton.
        this.presenter = new PresenterTac(new UseCaseTacStatusImpl(ApiFactory.getApiInstance(), new MapperTacStatus(), new ErrorHandlerRetrofit(), RetrofitQueue.getInstance()));
        if (getArguments() == null) {
            // When there are no arguments there is no payload to read either, so null is passed.
            ResultHandler.failureResult(getActivity(), "", SdkException.INTERNAL, "", null);
            getActivity().finish();
            return;
        } else {
            ticket = getArguments().getString("sdkTicket");
            if (ticket == null) {
                // A missing ticket is reported with an empty ticket string. The return skips
                // reading fallbackUrl.
                ResultHandler.failureResult(getActivity(), "", SdkException.INTERNAL, "", getArguments().getString("payload"));
                getActivity().finish();
                return;
            }
            fallbackUrl = getArguments().getString("fallbackUrl");
        }
    }

    @Override
    public void loadPaymentView(List<Integer> gateways, int defaultGateway, List<ResponseFeatureDomain> features, ResponseUserDetailDomain userDetailDomain, String tacUrl, Integer transactionType) {
        final Bundle args = FragmentPaymentSdk.args(ticket, gateways, defaultGateway, features, userDetailDomain.getPhoneNumber(), userDetailDomain.getUserId(), tacUrl, getArguments().getString("payload"), transactionType);
        NavigationHelper.get().navigate(getFragmentManager(), R.id.frame_layout_payment_container, Routes.TO_PAYMENT, args, getArguments().getString("payload"));
    }

    @Override
    public void showRetryLayout(boolean shouldShow) {
        tacButtonRetry.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
        // Showing retry switches the status text to the connection error, and hiding it puts the
        // loading text back.
        tacStatus.setText(shouldShow ? R.string.sdk_internet_error_connection : R.string.sdk_loading);
    }

    @Override
    public void showLoadingView(boolean shouldShow) {
        tacProgress.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
        // The status text is set to loading even when the progress bar is being hidden.
        tacStatus.setText(R.string.sdk_loading);
    }

    @Override
    public void showError(SdkErrorModel error) {
        // Only the FAILED code and the ticket are reported, and the error model's contents are not
        // passed on.
        ResultHandler.failureResult(getActivity(), ticket, SdkException.FAILED, "", getArguments().getString("payload"));
        getActivity().finish();
    }

    @Override
    public void showCancelButton(boolean shouldShow) {
        tacCancelButton.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void loadIpg(String url, String ticket) {
        try {
            // appendEncodedPath adds the ticket as a new path segment with a slash, so base/pay
            // and ticket T1 give base/pay/T1.
            final Uri uri = new Uri.Builder()
                    .encodedPath(url)
                    .appendEncodedPath(ticket)
                    .build();
            // The ticket parameter shadows the field of the same name.
            final String ipgUrl = uri.toString();
            // LOAD_IPG is reported before the browser starts. If startActivity throws, INTERNAL is
            // reported after it and a no-browser toast is shown.
            ResultHandler.failureResult(getActivity(), ticket, SdkException.LOAD_IPG, "", getArguments().getString("payload"));
            getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ipgUrl)));
        } catch (Exception e) {
            ResultHandler.failureResult(getActivity(), ticket, SdkException.INTERNAL, "", getArguments().getString("payload"));
            Toast.makeText(getActivity(), getString(R.string.sdk_not_found_browser), Toast.LENGTH_LONG).show();
        }
        // The activity is finished on both the success and the exception path.
        getActivity().finish();
    }

    @Override
    public void internalError() {
        ResultHandler.failureResult(getActivity(), ticket, SdkException.INTERNAL, "", getArguments().getString("payload"));
        getActivity().finish();
    }

    @Override
    public void loadFallbackUrl() {
        // A configured fallback url gets the ticket appended as a path segment, the same way as
        // loadIpg.
        if (fallbackUrl != null && !fallbackUrl.isEmpty()) {
            fallbackUrl = new Uri.Builder()
                    .encodedPath(fallbackUrl)
                    .appendEncodedPath(ticket)
                    .build()
                    .toString();
        } else {
            // Plain concatenation adds no separators, so BaseUrl and FallbackPath must already end
            // in the slashes the final url needs.
            fallbackUrl = String.format("%s%s%s", SdkConstants.BaseUrl, SdkConstants.FallbackPath, ticket);
        }

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(fallbackUrl));
        // Only ActivityNotFoundException is caught here, unlike the catch-all in loadIpg.
        try {
            ResultHandler.failureResult(getActivity(), ticket, SdkException.LOAD_IPG, "", getArguments().getString("payload"));
            getActivity().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ResultHandler.failureResult(getActivity(), ticket, SdkException.INTERNAL, "", getArguments().getString("payload"));
            Toast.makeText(getActivity(), getString(R.string.sdk_not_found_browser), Toast.LENGTH_LONG).show();
        }
        getActivity().finish();
    }
}
