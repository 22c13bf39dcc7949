/*
 * Reacts to a tap on the dynamic-password layout. When the tapped layout was DEFAULT it moves to
 * LOADING and raises the init and request flags. Otherwise the view's existing layout state is
 * kept and both flags are false. The chosen state is also stamped on the card at the data's
 * current position.
 */
package com.prisalin.sdk.android.view.payment.state;

import com.prisalin.sdk.android.view.Switch;
import com.prisalin.sdk.android.view.ViewState;
import com.prisalin.sdk.android.view.payment.DynamicPasswordLayout;

public class UpdatePaymentDynamicLayoutStateClicked implements ViewState<StatePayment> {

    private DynamicPasswordLayout.LayoutState currentState;

    public UpdatePaymentDynamicLayoutStateClicked(DynamicPasswordLayout.LayoutState currentState) {
        this.currentState = currentState;
    }

    @Override
    public StatePayment reduce(StatePayment previousState) {
        // Example: currentState DEFAULT gives LOADING. Any other value reuses the previous view's
        // layout state, not currentState.
        DynamicPasswordLayout.LayoutState newState = currentState == DynamicPasswordLayout.LayoutState.DEFAULT ? DynamicPasswordLayout.LayoutState.LOADING : previousState.getViewInfo().getDynamicPasswordLayout();

        // No size check is made here, so the list must be non-empty and the current position valid
        // before this runs. The card is changed in place and stays shared with the returned state.
        previousState.getDataInfo().getCards().get(previousState.getDataInfo().getCurrentPosition()).setHarimState(newState);
        // The init and request Switches both become (true, false) only for a DEFAULT tap, and
        // (false, false) otherwise.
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
                new Switch<>(currentState == DynamicPasswordLayout.LayoutState.DEFAULT, false),
                newState,
                new Switch<>(currentState == DynamicPasswordLayout.LayoutState.DEFAULT, false));
        return new StatePayment(stateViewPayment, previousState.getDataInfo());
    }
}
