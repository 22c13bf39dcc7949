/*
 * Rebuilds the payment item list from freshly loaded user cards and chooses which item is
 * selected. reduce starts a new list with a new-card entry built from info. It appends one user
 * card per domain item and then carries over any wallet and IPG entries from the previous list,
 * putting IPG entries at the front. A default-gateway code picks the selected position, which is
 * then clamped into range. All other view and data fields are copied from the previous state.
 */
package com.prisalin.sdk.android.view.payment.state;

import com.prisalin.sdk.android.domain.model.Card;
import com.prisalin.sdk.android.domain.model.CardItem;
import com.prisalin.sdk.android.domain.model.IpgItem;
import com.prisalin.sdk.android.domain.model.WalletItem;
import com.prisalin.sdk.android.domain.model.card.CardItemDomain;
import com.prisalin.sdk.android.util.ColorUtil;
import com.prisalin.sdk.android.view.Switch;
import com.prisalin.sdk.android.view.ViewState;
import com.prisalin.sdk.android.view.payment.PresenterPayment;

import java.util.ArrayList;
import java.util.List;

public final class UpdatePaymentCards implements ViewState<StatePayment> {

    /**
     * Domain cards just loaded; each becomes one USER item, in list order, after the new-card
     * entry.
     */
    private List<CardItemDomain> cards;
    private CardInfo info;
    /**
     * Selection code: 0 selects the first item, 1 the first user card (or the new-card entry if
     * there are none), 3 the last item; any other value keeps the previous selection.
     */
    private int defaultGateway;

    public UpdatePaymentCards(List<CardItemDomain> cards, CardInfo info, int defaultGateway) {
        this.cards = cards;
        this.info = info;
        this.defaultGateway = defaultGateway;
    }

    @Override
    public StatePayment reduce(StatePayment previousState) {
        final List<Card> cardList = new ArrayList<>();
        // The new-card entry is added first, so it sits at index 0 unless an IPG entry is later
        // inserted in front of it.
        cardList.add(CardItem.newCard(info));
        for (CardItemDomain cardItem : cards) {
            List<Integer> colorRange = cardItem.getColorRange();
            final ArrayList<Integer> colorInt = new ArrayList<>();
            // Each raw color int goes through ColorUtil.intToColor into a new list, leaving the
            // domain list as it was.
            for (int i = 0; i < colorRange.size(); i++) {
                colorInt.add(ColorUtil.intToColor(colorRange.get(i)));
            }
            // The last argument is the masked label, for example prefix "603799" and postfix
            // "1234" give "603799xxxxxx1234".
            cardList.add(new CardItem(cardItem.getPrefix(),
                    cardItem.getExpireDate(),
                    cardItem.getPostfix(),
                    cardItem.getCardIndex(),
                    cardItem.getCardHolder(),
                    cardItem.getBankName(),
                    cardItem.getImageIdPattern(),
                    cardItem.getImageId(),
                    colorInt,
                    Card.CardType.USER,
                    cardItem.getPrefix() + "xxxxxx" + cardItem.getPostfix()));
        }

        // Default value for the wallet switch; it is lowered to 1 below when a carried wallet
        // cannot be used.
        final int wallet = 2;
        final int ipgIndex = 0;
        boolean isIpgShown = false;
        int isShowWalletDisable = wallet;
        // Only WALLET and IPG entries survive from the old list; the old new-card and user entries
        // are dropped because they were rebuilt above. If any wallet is short of balance or
        // unavailable, the flag ends at 1.
        for (Card card : previousState.getDataInfo().getCards()) {
            if (card.getType() == Card.CardType.WALLET) {
                WalletItem walletItem = (WalletItem) card;
                if (walletItem.getWalletState() == PresenterPayment.WalletState.NOT_ENOUGH_BALANCE ||
                        walletItem.getWalletState() == PresenterPayment.WalletState.NOT_AVAILABLE) {
                    isShowWalletDisable = 1;
                }
                // A new wallet item is built from the old amount and state and goes after the user
                // cards.
                cardList.add(WalletItem.newWallet(walletItem.getAmount(), walletItem.getWalletState()));
            } else if (card.getType() == Card.CardType.IPG) {
                // Inserting at index 0 moves the new-card entry to 1 and the first user card to 2.
                cardList.add(ipgIndex, new IpgItem());
                isIpgShown = true;
            }
        }
        int currentPosition = previousState.getViewInfo().getSelectedItemPosition();
        // Example: with IPG shown and two user cards, the list is [IPG, new, card1, card2, ...],
        // so case 1 selects 2, which is card1. With no IPG and no cards, case 1 selects 0, the
        // new-card entry. Case 3 selects the last entry, which is the wallet when one was carried.
        switch (defaultGateway) {
            case 0:
                currentPosition = 0;
                break;
            case 1:
                // the IPG item sits at the top, shifting the new-card item and user cards down by one
                if (isIpgShown) {
                    if (cards.size() > 0) {
                        currentPosition = 2;
                    } else {
                        currentPosition = 1;
                    }
                } else if (cards.size() > 0) {
                    currentPosition = 1;
                } else {
                    currentPosition = 0;
                }
                break;
            case 3:
                currentPosition = cardList.size() - 1;
                break;
        }

        // A kept previous position can fall outside the rebuilt list, for example 5 in a list of
        // 3; any such position resets to 0.
        if (currentPosition < 0 || currentPosition >= cardList.size()) {
            currentPosition = 0;
        }
        // The view state differs from the previous one only in the selected position.
        StateViewPayment stateViewPayment = new StateViewPayment(
                currentPosition,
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
                previousState.getViewInfo().initDynamicPinState(),
                previousState.getViewInfo().getDynamicPasswordLayout(),
                previousState.getViewInfo().getRequestDynamicPin());
        // Besides the new list, two Switch values are set fresh: the fifth slot gets OTHER/OTHER,
        // and the sixth gets the wallet flag paired with 0. UpdatePaymentCert fills these same
        // slots from isPaymentSuccessful and getIsCardsLoaded.
        StateDataPayment stateDataPayment = new StateDataPayment(
                previousState.getDataInfo().getPan(),
                cardList,
                previousState.getDataInfo().getError(),
                previousState.getDataInfo().getAmount(),
                new Switch<>(StateDataPayment.OTHER, StateDataPayment.OTHER),
                new Switch<>(isShowWalletDisable, 0),
                previousState.getDataInfo().getCertFile(),
                previousState.getDataInfo().getCertFileName(),
                previousState.getDataInfo().getYear(),
                previousState.getDataInfo().getMonth(),
                previousState.getDataInfo().getBanks(),
                previousState.getDataInfo().getWalletBalance(),
                previousState.getDataInfo().getActivityInfo(),
                previousState.getDataInfo().getColor(),
                previousState.getDataInfo().getImageId(),
                previousState.getDataInfo().getMessage(),
                previousState.getDataInfo().getStatus(),
                previousState.getDataInfo().getTitle(),
                previousState.getDataInfo().getPaymentResult(),
                previousState.getDataInfo().getMessageImageId(),
                previousState.getDataInfo().getPayInfo(),
                previousState.getDataInfo().getProtectionState(),
                previousState.getDataInfo().isIaAutoRedirect(),
                previousState.getDataInfo().getPath(),
                previousState.getDataInfo().getText(),
                previousState.getDataInfo().getHarimCertFileName(),
                previousState.getDataInfo().getHerimCert(),
                previousState.getDataInfo().getCurrentPosition(),
                previousState.getDataInfo().getRedirectData(),
                previousState.getDataInfo().getRedirectMethod());
        return new StatePayment(stateViewPayment, stateDataPayment);
    }
}
