/*
 * Reducer that returns a new payment state whose view part copies every value from the incoming
 * view part except one. The slot that the other reducers here fill from initDynamicPinState() gets
 * a fresh Switch of true and false instead. The data part is passed through as the same object.
 */
package com.prisalin.sdk.android.view.payment.state;

import com.prisalin.sdk.android.view.Switch;
import com.prisalin.sdk.android.view.ViewState;

public class UpdatePaymentDynamicLayoutStateRestore implements ViewState<StatePayment> {

    @Override
    public StatePayment reduce(StatePayment state) {
        // Argument order must match the StateViewPayment constructor exactly; the new Switch sits
        // sixteenth, between isPendProtection() and getDynamicPasswordLayout().
        StateViewPayment stateViewPayment = new StateViewPayment(
                state.getViewInfo().getSelectedItemPosition(),
                state.getViewInfo().getIsPaymentClicked(),
                state.getViewInfo().isButtonEnabled(),
                state.getViewInfo().getIsExpireDateClicked(),
                state.getViewInfo().isCvvEmpty(),
                state.getViewInfo().isPinEmpty(),
                state.getViewInfo().getError(),
                state.getViewInfo().getCardInfo(),
                state.getViewInfo().getImages(),
                state.getViewInfo().isCardValid(),
                state.getViewInfo().getWalletState(),
                state.getViewInfo().getIsPositionChanged(),
                state.getViewInfo().getIpgImages(),
                state.getViewInfo().getProtectionState(),
                state.getViewInfo().isPendProtection(),
                new Switch<>(true,false),
                state.getViewInfo().getDynamicPasswordLayout(),
                state.getViewInfo().getRequestDynamicPin()
        );
        return new StatePayment(stateViewPayment, state.getDataInfo());
    }
}
