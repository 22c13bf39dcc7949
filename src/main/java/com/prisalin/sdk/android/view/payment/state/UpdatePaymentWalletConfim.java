/*
 * Sets the payment-clicked entry to a Switch of DISABLE_CLICK and OTHER_CLICK, copies every other
 * view entry and reuses the previous data state. It takes no input, so each call makes the same
 * change.
 */
package com.prisalin.sdk.android.view.payment.state;

import com.prisalin.sdk.android.view.Switch;
import com.prisalin.sdk.android.view.ViewState;

public final class UpdatePaymentWalletConfim implements ViewState<StatePayment> {
    @Override
    public StatePayment reduce(StatePayment previous) {
        // The previous error is kept as it is, so an error already held in the view state survives
        // this step.
        StateViewPayment newViewState = new StateViewPayment(
                previous.getViewInfo().getSelectedItemPosition(),
                new Switch<>(UpdatePaymentClicked.DISABLE_CLICK, UpdatePaymentClicked.OTHER_CLICK),
                previous.getViewInfo().isButtonEnabled(),
                previous.getViewInfo().getIsExpireDateClicked(),
                previous.getViewInfo().isCvvEmpty(),
                previous.getViewInfo().isPinEmpty(),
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
        // The data state is passed through unchanged, because this step touches only the view.
        StateDataPayment newDataState = previous.getDataInfo();
        return new StatePayment(newViewState, newDataState);
    }
}
