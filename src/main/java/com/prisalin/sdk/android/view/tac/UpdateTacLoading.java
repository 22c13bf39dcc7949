/*
 * Changes only the loading flag and copies every other field, including any earlier error, from
 * the previous state. loadTac applies it with true before each request.
 */
package com.prisalin.sdk.android.view.tac;

import com.prisalin.sdk.android.view.ViewState;

public final class UpdateTacLoading implements ViewState<TacState> {
    private boolean showLoading;

    public UpdateTacLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }

    @Override
    public TacState reduce(TacState state) {
        return new TacState(state.getError(),state.isShouldAcceptTac(),state.isTacLoaded(),showLoading,state.getTacUrl(),state.getDefaultGateway(),state.getMetaDataDomain(),state.getUserDetailDomain());
    }
}
