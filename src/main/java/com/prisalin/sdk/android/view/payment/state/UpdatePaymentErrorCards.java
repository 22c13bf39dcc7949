/*
 * Reducer that replaces the list of cards in the payment data with one card built from the given
 * card info, and marks the cards-loaded slot as failed. Both the view and data parts are rebuilt
 * as new objects. The view copies every value from the incoming state, taking its dynamic pin slot
 * from initDynamicPinState(). The data copies everything except the cards list and the slot that
 * other reducers fill from getIsCardsLoaded(), which becomes a Switch of FAILED and 0.
 */
package com.prisalin.sdk.android.view.payment.state;

import com.prisalin.sdk.android.domain.error.SdkErrorModel;
import com.prisalin.sdk.android.domain.model.Card;
import com.prisalin.sdk.android.domain.model.CardItem;
import com.prisalin.sdk.android.view.Switch;
import com.prisalin.sdk.android.view.ViewState;

import java.util.ArrayList;
import java.util.List;

public final class UpdatePaymentErrorCards implements ViewState<StatePayment> {
    private SdkErrorModel error;
    /**
     * Card info from which reduce builds the single card that becomes the whole cards list.
     */
    private CardInfo info;

    public UpdatePaymentErrorCards(SdkErrorModel error, CardInfo info) {
        this.error = error;
        this.info = info;
    }

    @Override
    public StatePayment reduce(StatePayment state) {
        // A new list is built rather than editing the old one, so any cards already in the state
        // are dropped. For example, a state holding three saved cards comes out holding exactly
        // one: the card made by CardItem.newCard(info).
        List<Card> cards = new ArrayList<>();
        cards.add(CardItem.newCard(info));
        // Unlike UpdatePaymentError, the view object is rebuilt here, so the dynamic pin slot is
        // refreshed from initDynamicPinState() instead of being kept.
        StateViewPayment stateViewInfo = new StateViewPayment(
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
                state.getViewInfo().initDynamicPinState(),
                state.getViewInfo().getDynamicPasswordLayout(),
                state.getViewInfo().getRequestDynamicPin()
        );
        // The error slot keeps the incoming error and the payment-result slot keeps
        // isPaymentSuccessful(); only the cards list and the sixth argument change.
        StateDataPayment stateDataInfo = new StateDataPayment(
                state.getDataInfo().getPan(),
                cards,
                state.getDataInfo().getError(),
                state.getDataInfo().getAmount(),
                state.getDataInfo().isPaymentSuccessful(),
                new Switch<>(StateDataPayment.FAILED, 0),
                state.getDataInfo().getCertFile(),
                state.getDataInfo().getCertFileName(),
                state.getDataInfo().getYear(),
                state.getDataInfo().getMonth(),
                state.getDataInfo().getBanks(),
                state.getDataInfo().getWalletBalance(),
                state.getDataInfo().getActivityInfo(),
                state.getDataInfo().getColor(),
                state.getDataInfo().getImageId(),
                state.getDataInfo().getMessage(),
                state.getDataInfo().getStatus(),
                state.getDataInfo().getTitle(),
                state.getDataInfo().getPaymentResult(),
                state.getDataInfo().getMessageImageId(),
                state.getDataInfo().getPayInfo(),
                state.getDataInfo().getProtectionState(),
                state.getDataInfo().isIaAutoRedirect(),
                state.getDataInfo().getPath(),
                state.getDataInfo().getText(),
                state.getDataInfo().getHarimCertFileName(),
                state.getDataInfo().getHerimCert(),
                state.getDataInfo().getCurrentPosition(),
                state.getDataInfo().getRedirectData(),
                state.getDataInfo().getRedirectMethod()
        );
        return new StatePayment(stateViewInfo, stateDataInfo);
    }
}
