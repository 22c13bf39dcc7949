/*
 * Reducer that applies a newly typed card number. It looks up the issuing bank by the number's
 * first six characters, marks the card valid or invalid, and stamps the bank's look onto every new
 * card. The bank lookup uses the banks stored by UpdatePaymentBanks. Only isCardValid changes in
 * the view state. In the data state, pan and cards are replaced and the two Switch status fields
 * are reset.
 */
package com.prisalin.sdk.android.view.payment.state;

import com.prisalin.sdk.android.domain.model.Card;
import com.prisalin.sdk.android.domain.model.CardItem;
import com.prisalin.sdk.android.domain.model.bank.BanksItemDomain;
import com.prisalin.sdk.android.util.ColorUtil;
import com.prisalin.sdk.android.view.Switch;
import com.prisalin.sdk.android.view.ViewState;

import java.util.ArrayList;
import java.util.List;

public final class UpdatePaymentCardPan implements ViewState<StatePayment> {
    /**
     * Holds the CardInfo passed to the constructor; reduce compares info against it to tell
     * whether a bank has already been matched.
     */
    private final CardInfo defaultInfo;
    private static final int CARD_COUNT = 16;
    private String pan;
    private CardInfo info;

    public UpdatePaymentCardPan(String pan, CardInfo info) {
        this.pan = pan;
        this.info = info;
        this.defaultInfo = info;
    }

    @Override
    public StatePayment reduce(StatePayment oldState) {
        boolean isCardValid = true;

        // Lookup runs only for six or more characters while info still equals the starting value.
        // For example, "6037991234" gives the prefix "603799". Shorter input leaves isCardValid
        // true and info unchanged.
        if (pan.length() > 5 && info.equals(defaultInfo)) {
            final String cardPrefix = pan.substring(0, 6);
            final List<BanksItemDomain> banks = oldState.getDataInfo().getBanks();
            isCardValid = false;
            // Every matching prefix overwrites info, so if several banks list the same prefix, the
            // last one wins. When nothing matches, isCardValid stays false and info keeps its
            // starting value.
            for (int i = 0; i < banks.size(); i++) {
                List<String> cardPrefixes = banks.get(i).getCardPrefixes();
                for (int a = 0; a < cardPrefixes.size(); a++) {

                    if (cardPrefix.equals(cardPrefixes.get(a))) {
                        final List<Integer> colorRange = banks.get(i).getColorRange();
                        List<Integer> color = new ArrayList<>();
                        // Each entry of the bank's color range goes through ColorUtil.intToColor
                        // before it goes into the CardInfo.
                        for (int y = 0; y < colorRange.size(); y++) {
                            color.add(ColorUtil.intToColor(colorRange.get(y)));
                        }
                        // Replacing info makes it differ from defaultInfo unless the bank's data
                        // happens to be equal. A second reduce on this same instance then skips
                        // the lookup and reports the card as valid.
                        info = new CardInfo(color, banks.get(i).getName(), banks.get(i).getImageId());
                        isCardValid = true;
                    }
                }
            }
        }

        // Copies the old view state field by field, changing only isCardValid.
        final StateViewPayment newViewState = new StateViewPayment(oldState.getViewInfo().getSelectedItemPosition(), oldState.getViewInfo().getIsPaymentClicked(),
                oldState.getViewInfo().isButtonEnabled(), oldState.getViewInfo().getIsExpireDateClicked(), oldState.getViewInfo().isCvvEmpty(), oldState.getViewInfo().isPinEmpty(),
                oldState.getViewInfo().getError(), oldState.getViewInfo().getCardInfo(), oldState.getViewInfo().getImages(),
                isCardValid, oldState.getViewInfo().getWalletState(), oldState.getViewInfo().getIsPositionChanged(),
                oldState.getViewInfo().getIpgImages(), oldState.getViewInfo().getProtectionState(), oldState.getViewInfo().isPendProtection(), oldState.getViewInfo().initDynamicPinState(), oldState.getViewInfo().getDynamicPasswordLayout(), oldState.getViewInfo().getRequestDynamicPin());

        final List<Card> cards = oldState.getDataInfo().getCards();
        final List<Card> list = new ArrayList<>();
        for (Card card : cards) {
            // Entries of type NEW are cast to CardItem, so a NEW card of any other class throws
            // ClassCastException. Each is rebuilt with the resolved bank name, image id, colors
            // and the current pan, and an empty string in the seventh argument.
            if (card.getType() == Card.CardType.NEW) {
                list.add(new CardItem(((CardItem) card).getPrefix(), ((CardItem) card).getExpireDate(), ((CardItem) card).getPostfix(),
                        ((CardItem) card).getCardIndex(), ((CardItem) card).getCardHolder(), info.getBankName(), "",
                        info.getImageId(), info.getColors(), Card.CardType.NEW, pan));
            } else {
                // Other cards are kept as the same objects.
                list.add(card);
            }
        }

        // Besides the new pan and card list, this resets isPaymentSuccessful to Switch(OTHER,
        // OTHER) and sets isCardsLoaded to Switch(SUCCESS, 0). All other fields are copied from
        // the old state.
        final StateDataPayment newDataState = new StateDataPayment(
                pan,
                list,
                oldState.getDataInfo().getError(),
                oldState.getDataInfo().getAmount(),
                new Switch<>(StateDataPayment.OTHER, StateDataPayment.OTHER),
                new Switch<>(StateDataPayment.SUCCESS, 0),
                oldState.getDataInfo().getCertFile(), oldState.getDataInfo().getCertFileName(),
                oldState.getDataInfo().getYear(),
                oldState.getDataInfo().getMonth(),
                oldState.getDataInfo().getBanks(),
                oldState.getDataInfo().getWalletBalance(),
                oldState.getDataInfo().getActivityInfo(),
                oldState.getDataInfo().getColor(),
                oldState.getDataInfo().getImageId(),
                oldState.getDataInfo().getMessage(),
                oldState.getDataInfo().getStatus(),
                oldState.getDataInfo().getTitle(),
                oldState.getDataInfo().getPaymentResult(),
                oldState.getDataInfo().getMessageImageId(),
                oldState.getDataInfo().getPayInfo(),
                oldState.getDataInfo().getProtectionState(),
                oldState.getDataInfo().isIaAutoRedirect(),
                oldState.getDataInfo().getPath(),
                oldState.getDataInfo().getText(),
                oldState.getDataInfo().getHarimCertFileName(),
                oldState.getDataInfo().getHerimCert(),
                oldState.getDataInfo().getCurrentPosition(),
                oldState.getDataInfo().getRedirectData(),
                oldState.getDataInfo().getRedirectMethod());

        return new StatePayment(newViewState, newDataState);
    }
}
