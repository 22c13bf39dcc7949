/*
 * Runs the tac status request and turns its outcome into view calls. loadTac gets the device and
 * ticket from the view, marks loading, and runs the use case, and its callback folds the response
 * or error into TacState through the UpdateTac reducers. render reads a state twice. A loaded
 * state picks the accept screen, a direct IPG url or the payment screen, and then the error field
 * decides whether to hide controls, offer retry, open the fallback url or fail.
 */
package com.prisalin.sdk.android.view.tac;

import com.prisalin.sdk.android.SdkConstants;
import com.prisalin.sdk.android.domain.Callback;
import com.prisalin.sdk.android.domain.error.SdkErrorModel;
import com.prisalin.sdk.android.domain.model.DeviceDomain;
import com.prisalin.sdk.android.domain.model.RequestTacDomain;
import com.prisalin.sdk.android.domain.model.ResponseFeatureDomain;
import com.prisalin.sdk.android.domain.model.ResponseMetaDataDomain;
import com.prisalin.sdk.android.domain.model.ResponseTacDomain;
import com.prisalin.sdk.android.domain.model.ResponseUserDetailDomain;
import com.prisalin.sdk.android.domain.usecase.tac.UseCaseGetTacStatus;
import com.prisalin.sdk.android.protection.NavigationHelper;
import com.prisalin.sdk.android.protection.ProtectionState;
import com.prisalin.sdk.android.view.PresenterBaseSdk;
import com.prisalin.sdk.error.SdkException;

import java.util.Collections;
import java.util.List;

public final class PresenterTac extends PresenterBaseSdk<ViewTac, TacState> {

    private UseCaseGetTacStatus useCaseGetTacStatus;

    /**
     * This constructor is package-private, so only classes in this package, such as
     * FragmentTacSdk, can create the presenter with its use case.
     */
    PresenterTac(UseCaseGetTacStatus useCaseGetTacStatus) {
        this.useCaseGetTacStatus = useCaseGetTacStatus;
    }

    @Override
    public void start() {
        loadTac();
    }

    @Override
    public void render(TacState viewState) {
        // tacLoaded becomes true only through UpdateTacResponse, and UpdateTacError sets it back
        // to false, so a state built from an error never navigates.
        if (viewState.isTacLoaded()) {
            if (viewState.isShouldAcceptTac()) {
                view.loadTacAccept(viewState.getTacUrl(), viewState.getMetaDataDomain().getGateways(), viewState.getDefaultGateway(), viewState.getMetaDataDomain().getFeatures(), viewState.getUserDetailDomain(), viewState.getMetaDataDomain().getTransactionType());
            } else {
                List<Integer> gateways = viewState.getMetaDataDomain().getGateways();
                // With no features, neither the direct IPG path nor the payment screen is used.
                if (viewState.getMetaDataDomain().getFeatures().size() < 1) {
                    view.internalError();
                    return;
                }
                // Gateway 0 is the only one offered: open the IPG feature's url directly
                if (gateways.size() == 1 && gateways.contains(SdkConstants.IPG)) {
                    String url = null;
                    // The loop has no break, so the last feature whose key equals the IPG
                    // protection state (as a string) supplies the url.
                    for (ResponseFeatureDomain item : viewState.getMetaDataDomain().getFeatures()) {
                        if (item.getKey().equals(String.valueOf(ProtectionState.PAYMENT_IPG))) {
                            url = item.getUrl();
                        }
                    }
                    // If no feature matched, there is no url to open, so the flow fails with an
                    // internal error.
                    if (url == null) {
                        view.internalError();
                        return;
                    }
                    view.loadIpg(url, view.getTicket());
                } else {
                    // Any other gateway list, including several gateways or a single one other
                    // than IPG, goes to the payment screen.
                    view.loadPaymentView(viewState.getMetaDataDomain().getGateways(), viewState.getDefaultGateway(), viewState.getMetaDataDomain().getFeatures(), viewState.getUserDetailDomain(), viewState.getTacUrl(), viewState.getMetaDataDomain().getTransactionType());
                }
            }
        }
        // No error: retry and cancel are hidden, and the loading view is left as it is.
        if (viewState.getError() == null) {
            view.showRetryLayout(false);
            view.showCancelButton(false);
        } else if (viewState.getError().getCode() == SdkException.INTERNAL || viewState.getError().getCode() == SdkException.TIMEOUT) {
            view.showLoadingView(false);
            view.showRetryLayout(true);
            view.showCancelButton(true);
        } else if (viewState.getError().getCode() == SdkException.SSL_HANDSHAKE) {
            // An SSL handshake failure sends the user to the fallback url in a browser instead.
            view.loadFallbackUrl();
        } else {
            // Every other error code ends the flow through showError, after all controls are
            // hidden.
            view.showRetryLayout(false);
            view.showCancelButton(false);
            view.showLoadingView(false);
            view.showError(viewState.getError());
        }
    }

    @Override
    protected TacState getInitialState() {
        // The initial state has loading true, nothing loaded, gateway 0, empty lists and empty
        // user details, so render's size checks and getters have non-null values before any
        // response.
        return new TacState(null, false, false, true, "", 0, new ResponseMetaDataDomain(Collections.<Integer>emptyList(), Collections.<ResponseFeatureDomain>emptyList(), 0), new ResponseUserDetailDomain("", ""));
    }

    void loadTac() {
        // Without a bound view there is no device or ticket to send, so no request is made.
        if (!isViewAvailable()) return;
        DeviceDomain deviceDomain = view.getDevice();
        String ticket = view.getTicket();
        update(new UpdateTacLoading(true));
        useCaseGetTacStatus.execute(new RequestTacDomain(deviceDomain, ticket)).enqueue(new Callback<ResponseTacDomain>() {
            @Override
            public void onResult(ResponseTacDomain entity) {
                // The response's features are given to the NavigationHelper singleton before the
                // state update.
                NavigationHelper.get().setFeatures(entity.getMetaDataDomain().getFeatures());
                update(new UpdateTacResponse(entity.getShouldAcceptTac(), entity.getTacUrl(), entity.getDefaultGateway(), entity.getMetaDataDomain(), entity.getUserDetailDomain()));
            }

            @Override
            public void onFailure(SdkErrorModel error) {
                update(new UpdateTacError(error));
            }
        });
    }
}
