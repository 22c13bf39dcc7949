/*
 * Reducer for a failed accept call. It ignores the previous state and yields one with no success
 * and the given error, which render routes by its level.
 */
package com.prisalin.sdk.android.view.tac.accept;

import com.prisalin.sdk.android.domain.error.SdkErrorModel;
import com.prisalin.sdk.android.view.ViewState;

final class UpdateTacAcceptFailed implements ViewState<StateTacAccept> {

    private SdkErrorModel error;

    public UpdateTacAcceptFailed(SdkErrorModel error) {
        this.error = error;
    }

    @Override
    public StateTacAccept reduce(StateTacAccept previous) {
        return new StateTacAccept(false, error);
    }
}
