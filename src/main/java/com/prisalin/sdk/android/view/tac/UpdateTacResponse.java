/*
 * Records a successful status response. It replaces the url, default gateway, metadata and user
 * details, and marks the tac as loaded and not loading.
 */
package com.prisalin.sdk.android.view.tac;

import com.prisalin.sdk.android.domain.model.ResponseMetaDataDomain;
import com.prisalin.sdk.android.domain.model.ResponseUserDetailDomain;
import com.prisalin.sdk.android.view.ViewState;

public final class UpdateTacResponse implements ViewState<TacState> {
    private boolean shouldAcceptTac;
    private String tacUrl;
    private int defaultGateway;
    private ResponseMetaDataDomain metaDataDomain;
    private ResponseUserDetailDomain userDetailDomain;

    public UpdateTacResponse(boolean shouldAcceptTac, String tacUrl, int defaultGateway, ResponseMetaDataDomain metaDataDomain, ResponseUserDetailDomain userDetailDomain) {
        this.shouldAcceptTac = shouldAcceptTac;
        this.tacUrl = tacUrl;
        this.defaultGateway = defaultGateway;
        this.metaDataDomain = metaDataDomain;
        this.userDetailDomain = userDetailDomain;
    }

    @Override
    public TacState reduce(TacState state) {
        // tacLoaded set to true is what makes render choose between the accept screen, the direct
        // IPG url and the payment screen. The error is copied from the previous state instead of
        // being given a new value here.
        return new TacState(state.getError(), shouldAcceptTac, true, false, tacUrl, defaultGateway, metaDataDomain, userDetailDomain);
    }
}
