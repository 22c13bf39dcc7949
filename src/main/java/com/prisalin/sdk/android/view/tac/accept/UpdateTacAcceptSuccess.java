/*
 * Reducer for a successful accept call. It ignores the previous state and yields success with no
 * error, so render calls loadPayment.
 */
package com.prisalin.sdk.android.view.tac.accept;

import com.prisalin.sdk.android.domain.model.ResponseTacAcceptDomain;
import com.prisalin.sdk.android.view.ViewState;

class UpdateTacAcceptSuccess implements ViewState<StateTacAccept> {

    private ResponseTacAcceptDomain result;

    public UpdateTacAcceptSuccess(ResponseTacAcceptDomain result) {
        this.result = result;
    }

    @Override
    public StateTacAccept reduce(StateTacAccept previous) {
        return new StateTacAccept(true, null);
    }
}
