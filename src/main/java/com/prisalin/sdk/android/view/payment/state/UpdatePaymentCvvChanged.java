/*
 * Records whether the CVV field is empty. reduce rebuilds the view state with the new flag in the
 * CVV slot and keeps every other view field and the whole data state.
 */
package com.prisalin.sdk.android.view.payment.state;

import com.prisalin.sdk.android.view.ViewState;

public final class UpdatePaymentCvvChanged implements ViewState<StatePayment> {

    /**
     * True when the CVV input is empty; it is written into the fifth view-state slot.
     */
    private boolean isEmpty;

    public UpdatePaymentCvvChanged(boolean isEmpty) {
        this.isEmpty = isEmpty;
    }

    @Override
    public StatePayment reduce(StatePayment previousState) {
        StateViewPayment stateViewPayment = new StateViewPayment(
                previousState.getViewInfo().getSelectedItemPosition(),
                previousState.getViewInfo().getIsPaymentClicked(),
                previousState.getViewInfo().isButtonEnabled(),
                previousState.getViewInfo().getIsExpireDateClicked(),
                isEmpty,
                previousState.getViewInfo().isPinEmpty(),
                previousState.getViewInfo().getError(),
                previousState.getViewInfo().getCardInfo(),
                previousState.getViewInfo().getImages(),
                previousState.getViewInfo().isCardValid(),
                previousState.getViewInfo().getWalletState(),
                previousState.getViewInfo().getIsPositionChanged(),
                previousState.getViewInfo().getIpgImages(),
                previousState.getViewInfo().getProtectionState(),
                previousState.getViewInfo().isPendProtection(),
                previousState.getViewInfo().initDynamicPinState(),
                previousState.getViewInfo().getDynamicPasswordLayout(),
                previousState.getViewInfo().getRequestDynamicPin());
        // Data is shared with the previous state, not copied.
        StateDataPayment stateDataPayment = previousState.getDataInfo();
        return new StatePayment(stateViewPayment, stateDataPayment);
    }
}
