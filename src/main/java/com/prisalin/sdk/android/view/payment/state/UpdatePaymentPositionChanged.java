/*
 * Moves the selected payment source to a new list position. reduce removes the timer from the card
 * at the stored current position. It gives the passed timer to the card at the new position only
 * when that card's layout state is TIMER. It then stores the position in the data state and
 * rebuilds the view state with that position and new Switch values for the position-changed and
 * dynamic-pin entries.
 */
package com.prisalin.sdk.android.view.payment.state;

import com.prisalin.sdk.android.domain.model.Card;
import com.prisalin.sdk.android.view.Switch;
import com.prisalin.sdk.android.view.ViewState;
import com.prisalin.sdk.android.view.payment.DynamicPasswordLayout;

public final class UpdatePaymentPositionChanged implements ViewState<StatePayment> {
    private int position;
    private Card.CardTimer cardTimer;

    public UpdatePaymentPositionChanged(int position, Card.CardTimer cardTimer) {
        this.position = position;
        this.cardTimer = cardTimer;
    }

    @Override
    public StatePayment reduce(StatePayment previous) {
        StateViewPayment newViewState;
        StateDataPayment newDataState = previous.getDataInfo();
        // With no cards the timer steps are skipped but the position is still stored. With cards,
        // both the stored current position and the new position must be valid indices or get
        // throws.
        if (newDataState.getCards().size() > 0) {
            // The old card is cleared first so that, when position equals the current one, the
            // branch below decides that card's timer last and the passed timer is not wiped.
            newDataState.getCards().get(newDataState.getCurrentPosition()).setCardTimer(null);
            if (newDataState.getCards().get(position).getHarimState() == DynamicPasswordLayout.LayoutState.TIMER) {
                newDataState.getCards().get(position).setCardTimer(cardTimer);
            } else {
                newDataState.getCards().get(position).setCardTimer(null);
            }
        }
        // Calls the setter on the data state obtained from previous, and that same object goes
        // into the returned state.
        newDataState.setCurrentPosition(position);
        newViewState = new StateViewPayment(
                position,
                previous.getViewInfo().getIsPaymentClicked(),
                previous.getViewInfo().isButtonEnabled(),
                previous.getViewInfo().getIsExpireDateClicked(),
                previous.getViewInfo().isCvvEmpty(),
                previous.getViewInfo().isPinEmpty(),
                previous.getViewInfo().getError(),
                previous.getViewInfo().getCardInfo(),
                previous.getViewInfo().getImages(),
                previous.getViewInfo().isCardValid(),
                previous.getViewInfo().getWalletState(),
                new Switch<>(true, false),
                previous.getViewInfo().getIpgImages(),
                previous.getViewInfo().getProtectionState(),
                previous.getViewInfo().isPendProtection(),
                new Switch<>(true, false),
                previous.getViewInfo().getDynamicPasswordLayout(),
                previous.getViewInfo().getRequestDynamicPin());
        return new StatePayment(newViewState, newDataState);
    }
}
