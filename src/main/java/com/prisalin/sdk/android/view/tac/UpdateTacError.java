/*
 * Records a failed status request. It stores the error, clears both tacLoaded and isLoading, and
 * keeps the url, gateway, metadata and user details from the previous state, so render skips
 * navigation and handles only the error.
 */
package com.prisalin.sdk.android.view.tac;

import com.prisalin.sdk.android.domain.error.SdkErrorModel;
import com.prisalin.sdk.android.view.ViewState;

public final class UpdateTacError implements ViewState<TacState> {

    private SdkErrorModel error;

    public UpdateTacError(SdkErrorModel error) {
        this.error = error;
    }

    @Override
    public TacState reduce(TacState state) {
        return new TacState(error, state.isShouldAcceptTac(),false,false,state.getTacUrl(),state.getDefaultGateway(),state.getMetaDataDomain(),state.getUserDetailDomain());
    }
}
