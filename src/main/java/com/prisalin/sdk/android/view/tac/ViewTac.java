/*
 * Lists what the tac presenter asks of its screen. Two getters supply the device and ticket for
 * the status request, and the other methods navigate onward, toggle the retry, loading and cancel
 * controls, or end the flow with an error or a browser url.
 */
package com.prisalin.sdk.android.view.tac;

import com.prisalin.sdk.android.domain.error.SdkErrorModel;
import com.prisalin.sdk.android.domain.model.DeviceDomain;
import com.prisalin.sdk.android.domain.model.ResponseFeatureDomain;
import com.prisalin.sdk.android.domain.model.ResponseUserDetailDomain;
import com.prisalin.sdk.android.view.ViewBase;

import java.util.List;

public interface ViewTac extends ViewBase {
    DeviceDomain getDevice();

    String getTicket();

    void loadTacAccept(String tacUrl, List<Integer> gateways, int defaultGateway, List<ResponseFeatureDomain> features, ResponseUserDetailDomain userDetailDomain, Integer transactionType);

    void loadPaymentView(List<Integer> gateways, int defaultGateway, List<ResponseFeatureDomain> features, ResponseUserDetailDomain userDetailDomain, String tacUrl, Integer transactionType);

    void showRetryLayout(boolean shouldShow);

    void showLoadingView(boolean shouldShow);

    void showError(SdkErrorModel error);

    void showCancelButton(boolean shouldShow);

    /**
     * render passes the url of the matching IPG feature together with the ticket it got from
     * getTicket.
     */
    void loadIpg(String url, String ticket);

    void internalError();

    /**
     * Called for SSL handshake errors. It takes no arguments, so the implementation supplies both
     * the url and the ticket itself.
     */
    void loadFallbackUrl();
}
