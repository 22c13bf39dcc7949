/*
 * Applies a dynamic-password layout state. reduce stamps the state on one card in the data list
 * and writes it into the view state. It also sets the init Switch to (true, false), and the data
 * state is passed through as the same object.
 */
package com.prisalin.sdk.android.view.payment.state;

import com.prisalin.sdk.android.view.Switch;
import com.prisalin.sdk.android.view.ViewState;
import com.prisalin.sdk.android.view.payment.DynamicPasswordLayout;

public class UpdatePaymentDynamicLayoutState implements ViewState<StatePayment> {

    private DynamicPasswordLayout.LayoutState dynamicPinState;
    /**
     * A negative position means the data state's current position is used; the constructor always
     * overwrites the -1 default.
     */
    private int position = -1;

    public UpdatePaymentDynamicLayoutState(DynamicPasswordLayout.LayoutState dynamicPinState, int position) {
        this.dynamicPinState = dynamicPinState;
        this.position = position;
    }

    @Override
    public StatePayment reduce(StatePayment previousState) {
        // The card is changed in place in the previous list. Because the data object is reused
        // below, the new state sees the change too. An empty list skips the step, and a
        // non-negative position must lie inside the list.
        if (previousState.getDataInfo().getCards().size() > 0) {
            previousState.getDataInfo().getCards().get(position < 0 ? previousState.getDataInfo().getCurrentPosition() : position).setHarimState(dynamicPinState);
        }

        StateViewPayment stateViewPayment = new StateViewPayment(
                previousState.getViewInfo().getSelectedItemPosition(),
                previousState.getViewInfo().getIsPaymentClicked(),
                previousState.getViewInfo().isButtonEnabled(),
                previousState.getViewInfo().getIsExpireDateClicked(),
                previousState.getViewInfo().isCvvEmpty(),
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
                new Switch<>(true, false),
                dynamicPinState,
                previousState.getViewInfo().getRequestDynamicPin());
        // Only the view state is new; the data object carries the changed card.
        return new StatePayment(stateViewPayment, previousState.getDataInfo());
    }
}
