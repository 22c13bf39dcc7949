/*
 * Records whether the PIN input is empty. reduce copies every entry of the previous view state
 * except the pin-empty one, which takes the constructor's value, and pairs the result with the
 * previous data state.
 */
package com.prisalin.sdk.android.view.payment.state;

import com.prisalin.sdk.android.view.ViewState;

public final class UpdatePaymentPinChanged implements ViewState<StatePayment> {
    /**
     * Set once by the constructor and read only by reduce, where it fills the pin-empty slot.
     */
    private boolean isEmpty;

    public UpdatePaymentPinChanged(boolean isEmpty) {
        this.isEmpty = isEmpty;
    }

    @Override
    public StatePayment reduce(StatePayment previous) {
        // The sixth argument is the slot that the other reducers fill from isPinEmpty(), so only
        // that entry changes here. Arguments must stay in the StateViewPayment constructor's
        // order.
        StateViewPayment newViewState = new StateViewPayment(
                previous.getViewInfo().getSelectedItemPosition(),
                previous.getViewInfo().getIsPaymentClicked(),
                previous.getViewInfo().isButtonEnabled(),
                previous.getViewInfo().getIsExpireDateClicked(),
                previous.getViewInfo().isCvvEmpty(),
                isEmpty,
                previous.getViewInfo().getError(),
                previous.getViewInfo().getCardInfo(),
                previous.getViewInfo().getImages(),
                previous.getViewInfo().isCardValid(),
                previous.getViewInfo().getWalletState(),
                previous.getViewInfo().getIsPositionChanged(),
                previous.getViewInfo().getIpgImages(),
                previous.getViewInfo().getProtectionState(),
                previous.getViewInfo().isPendProtection(),
                previous.getViewInfo().initDynamicPinState(),
                previous.getViewInfo().getDynamicPasswordLayout(),
                previous.getViewInfo().getRequestDynamicPin());
        // The data state is passed on as getDataInfo returns it, so a PIN change leaves cards and
        // results alone.
        StateDataPayment newDataState = previous.getDataInfo();
        return new StatePayment(newViewState, newDataState);
    }
}
