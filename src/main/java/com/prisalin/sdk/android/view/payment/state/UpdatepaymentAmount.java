/*
 * Rebuilds the payment screen state when a new amount and its payment options arrive. reduce
 * rebuilds the selectable list from the old card entries plus optional wallet and gateway entries,
 * and uses defaultGateway to choose the selected entry. It returns a new StatePayment with every
 * other field copied from the old view and data parts. Wallet availability comes from comparing
 * walletBalance with amount.
 */
package com.prisalin.sdk.android.view.payment.state;

import com.prisalin.sdk.android.domain.model.Card;
import com.prisalin.sdk.android.domain.model.CardItem;
import com.prisalin.sdk.android.domain.model.IpgItem;
import com.prisalin.sdk.android.domain.model.WalletItem;
import com.prisalin.sdk.android.domain.model.pay.ImageDomain;
import com.prisalin.sdk.android.view.Switch;
import com.prisalin.sdk.android.view.ViewState;
import com.prisalin.sdk.android.view.payment.PresenterPayment;

import java.util.ArrayList;
import java.util.List;

public final class UpdatepaymentAmount implements ViewState<StatePayment> {

    private int amount;
    private int walletBalance;
    private boolean showWallet;
    private boolean showIpg;
    private List<ImageDomain> ipgImages;
    private List<ImageDomain> images;
    /**
     * Selects the selection rule in reduce: 0, 1 and 3 move the selection, and any other value
     * keeps the previous position.
     */
    private int defaultGateway;

    public UpdatepaymentAmount(int amount, List<ImageDomain> images, int walletBalance, boolean showWallet, boolean showIpg, List<ImageDomain> ipgImages, int defaultGateway) {
        this.amount = amount;
        this.images = images;
        this.walletBalance = walletBalance;
        this.showWallet = showWallet;
        this.showIpg = showIpg;
        this.ipgImages = ipgImages;
        this.defaultGateway = defaultGateway;
    }

    @Override
    public StatePayment reduce(StatePayment state) {

        // Keeps only CardItem entries from the old list, so entries of other Card types are
        // dropped and the wallet and gateway entries are rebuilt on each reduce.
        List<Card> filteredCards = new ArrayList<>();
        List<CardItem> cards=new ArrayList<>();
        for (Card card : state.getDataInfo().getCards()) {
            if (card instanceof CardItem) {
                cards.add((CardItem) card);
                filteredCards.add(card);
            }
        }
        // Becomes 1 when a gateway entry is put in front of the cards, which shifts each card's
        // position by one.
        int index = 0;
        // Stays AVAILABLE when the wallet is hidden, and that value still reaches the view state.
        // For example, amount 5000 with balance 3000 gives NOT_ENOUGH_BALANCE, and a balance of -1
        // gives NOT_AVAILABLE whatever the amount.
        PresenterPayment.WalletState walletState = PresenterPayment.WalletState.AVAILABLE;
        if (showWallet) {
            if (walletBalance < 0) {
                walletState = PresenterPayment.WalletState.NOT_AVAILABLE;
            } else if (walletBalance < amount) {
                walletState = PresenterPayment.WalletState.NOT_ENOUGH_BALANCE;
            }
            // Added before the gateway insert, so a shown wallet is always the last entry.
            filteredCards.add(WalletItem.newWallet(walletBalance, walletState));
        }
        if (showIpg) {
            filteredCards.add(0, new IpgItem());
            index++;
        }
        // other gateways keep the currently selected position
        int selectedItemPosition = state.getViewInfo().getSelectedItemPosition();
        switch (defaultGateway){
            case 0:
                selectedItemPosition=0;
                break;
            case 1:
                // With the gateway and two cards the list is [gateway, card, card, ...], so 2
                // picks the second card; with one card, 1 picks it. Without the gateway the same
                // choices are 1 and 0.
                if(index==1){
                    selectedItemPosition=cards.size()>1 ? 2 : 1;
                }else {
                    selectedItemPosition=cards.size()>1 ? 1 : 0;
                }
                break;
            case 2:
                break;
            case 3:
                // Picks the last entry, which is the wallet when it is shown.
                selectedItemPosition=filteredCards.size()-1;

        }
        // Clamps the position into the list: an empty list in case 3 gives -1, which becomes 0,
        // and a stale position past the end also falls back to 0.
        selectedItemPosition=selectedItemPosition<0?0:selectedItemPosition;
        selectedItemPosition=selectedItemPosition>=filteredCards.size()?0:selectedItemPosition;

        // Only the selected position, the third flag, the image switch, the wallet state and the
        // gateway images differ from the old view state.
        StateViewPayment viewPayment = new StateViewPayment(
                selectedItemPosition,
                state.getViewInfo().getIsPaymentClicked(),
                true,
                state.getViewInfo().getIsExpireDateClicked(),
                state.getViewInfo().isCvvEmpty(),
                state.getViewInfo().isPinEmpty(),
                state.getViewInfo().getError(),
                state.getViewInfo().getCardInfo(),
                new Switch<>(images, new ArrayList<>()),
                state.getViewInfo().isCardValid(),
                walletState,
                state.getViewInfo().getIsPositionChanged(),
                ipgImages,
                state.getViewInfo().getProtectionState(),
                state.getViewInfo().isPendProtection(),
                state.getViewInfo().initDynamicPinState(),
                state.getViewInfo().getDynamicPasswordLayout(),
                state.getViewInfo().getRequestDynamicPin()

        );

        // Only the rebuilt list, the amount, the wallet balance and a fresh SUCCESS/0 switch
        // differ from the old data state.
        StateDataPayment dataPayment = new StateDataPayment(
                state.getDataInfo().getPan(),
                filteredCards,
                state.getDataInfo().getError(),
                amount,
                state.getDataInfo().isPaymentSuccessful(),
                new Switch<>(StateDataPayment.SUCCESS, 0),
                state.getDataInfo().getCertFile(),
                state.getDataInfo().getCertFileName(),
                state.getDataInfo().getYear(),
                state.getDataInfo().getMonth(),
                state.getDataInfo().getBanks(),
                walletBalance,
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
                state.getDataInfo().getRedirectMethod());
        return new StatePayment(viewPayment, dataPayment);
    }
}
