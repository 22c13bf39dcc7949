/*
 * Reducer that applies a newly chosen year and month to the payment data. It walks the current
 * cards list, rebuilding each card of type NEW with the text year/month in its second field and
 * keeping every other card as the same object. It then builds new data with that list, the raw
 * year and month, and the cards-loaded slot set to a Switch of SUCCESS and 0. The view part is
 * reused unchanged.
 */
package com.prisalin.sdk.android.view.payment.state;

import com.prisalin.sdk.android.domain.model.Card;
import com.prisalin.sdk.android.domain.model.CardItem;
import com.prisalin.sdk.android.view.Switch;
import com.prisalin.sdk.android.view.ViewState;

import java.util.ArrayList;
import java.util.List;

public final class UpdatePaymentExpireDateChanged implements ViewState<StatePayment> {
    private final String year;
    private final String month;

    public UpdatePaymentExpireDateChanged(String year, String month) {
        this.year = year;
        this.month = month;
    }

    @Override
    public StatePayment reduce(StatePayment state) {
        // The incoming list is only read and a fresh list is filled, so the previous state's list
        // is left as it was. Order is preserved, and an empty list gives an empty list.
        List<Card> cards = state.getDataInfo().getCards();
        List<Card> items = new ArrayList<>();
        for (int i = 0; i < cards.size(); i++) {
            Card card = cards.get(i);
            if (card.getType() == Card.CardType.NEW) {
                // The cast relies on every NEW card being a CardItem; any other Card reporting
                // type NEW would throw ClassCastException here.
                CardItem cardItem = (CardItem) card;
                // Every other field is copied from the old item. String.format joins the two
                // strings, so year "27" and month "05" give "27/05", and a null argument prints as
                // "null".
                items.add(new CardItem(cardItem.getPrefix(),
                        String.format("%s/%s", year, month),
                        cardItem.getPostfix(),
                        cardItem.getCardIndex(),
                        cardItem.getCardHolder(),
                        cardItem.getBankName(),
                        cardItem.getImageIdPattern(),
                        cardItem.getImageId(),
                        cardItem.getColorRange(),
                        cardItem.getType(),
                        cardItem.getPan()));
            } else {
                items.add(card);
            }
        }
        StateViewPayment stateViewInfo = state.getViewInfo();
        StateDataPayment stateDataInfo = new StateDataPayment(
                state.getDataInfo().getPan(),
                items,
                state.getDataInfo().getError(),
                state.getDataInfo().getAmount(),
                state.getDataInfo().isPaymentSuccessful(),
                new Switch<>(StateDataPayment.SUCCESS, 0),
                state.getDataInfo().getCertFile(),
                state.getDataInfo().getCertFileName(),
                year,
                month,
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
