/*
 * Wraps the previous view and data objects in a new StatePayment, so the state object is new but
 * holds the same content.
 */
package com.prisalin.sdk.android.view.payment.state;

import com.prisalin.sdk.android.view.ViewState;

public final class UpdatePaymentDialogCanceled implements ViewState<StatePayment> {

    public UpdatePaymentDialogCanceled() {
    }

    @Override
    public StatePayment reduce(StatePayment previousState) {
        return new StatePayment(previousState.getViewInfo(), previousState.getDataInfo());
    }
}
