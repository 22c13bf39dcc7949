/*
 * Handles a press of the pay action. reduce works out whether the selected item is a wallet, an
 * IPG entry or something else. It maps that to a click status and a protection feature code, and
 * looks the code up in the feature list to find the protection value. The results go into a new
 * view state, and the data state is passed through untouched.
 */
package com.prisalin.sdk.android.view.payment.state;

import com.prisalin.sdk.android.domain.model.Card;
import com.prisalin.sdk.android.domain.model.ResponseFeatureDomain;
import com.prisalin.sdk.android.protection.ProtectionState;
import com.prisalin.sdk.android.view.Switch;
import com.prisalin.sdk.android.view.ViewState;

import java.util.List;

public final class UpdatePaymentClicked implements ViewState<StatePayment> {

    /**
     * Click status codes carried in the payment-clicked Switch; OTHER_CLICK is its second value
     * here.
     */
    public static final int DISABLE_CLICK = 1;
    public static final int ENABLE_CLICK = 2;
    public static final int WALLET_CLICK = 3;
    public static final int OTHER_CLICK = 4;
    public static final int IPG_CLIKC = 5;
    public static final int AUTHORIZATION_PASSED = 6;


    /**
     * Feature entries whose keys are compared with the decimal text of a ProtectionState payment
     * code.
     */
    private List<ResponseFeatureDomain> features;

    public UpdatePaymentClicked(List<ResponseFeatureDomain> features) {
        this.features = features;
    }

    @Override
    public StatePayment reduce(StatePayment previousState) {
        boolean isWallet = false;
        boolean isIpg = false;
        // A list holding exactly one wallet counts as a wallet press whatever the selection is.
        // With more than one item, the selected position must be above -1 before it is read. A
        // single non-wallet item or an empty list leaves both flags false.
        if (previousState.getDataInfo().getCards().size() == 1 && previousState.getDataInfo().getCards().get(0).getType() == Card.CardType.WALLET) {
            isWallet = true;
        } else if (previousState.getDataInfo().getCards().size() > 1) {
            if (previousState.getViewInfo().getSelectedItemPosition() > -1 && previousState.getDataInfo().getCards().get(previousState.getViewInfo().getSelectedItemPosition()).getType() == Card.CardType.WALLET) {
                isWallet = true;
            }
            if (previousState.getViewInfo().getSelectedItemPosition() > -1 && previousState.getDataInfo().getCards().get(previousState.getViewInfo().getSelectedItemPosition()).getType() == Card.CardType.IPG) {
                isIpg = true;
            }
        }

        // Status stays DISABLE_CLICK unless the selection is a wallet or an IPG entry; the IPG
        // check comes second, so it wins if both were set.
        int status = DISABLE_CLICK;
        if (isWallet) {
            status = WALLET_CLICK;
        }
        if (isIpg) {
            status = IPG_CLIKC;
        }
        // Anything that is neither wallet nor IPG, including the new-card entry and user cards,
        // uses the DPG payment code.
        int clickCode;
        if (isWallet) {
            clickCode = ProtectionState.PAYMENT_WALLET;
        } else if (isIpg) {
            clickCode = ProtectionState.PAYMENT_IPG;
        } else {
            clickCode = ProtectionState.PAYMENT_DPG;
        }
        int protectionCode = -1;
        // The loop does not stop at a match, so the last matching entry wins; no match leaves -1.
        for (ResponseFeatureDomain item : features) {
            if (item.getKey().equals(String.valueOf(clickCode))) {
                protectionCode = item.getIsProtected();
            }
        }
        // Only a positive value counts as protected; both 0 and the -1 default give false.
        boolean isProtected = protectionCode > 0 ? true : false;
        // The protection slot gets Switch(protectionCode, -1) and the pending-protection flag gets
        // isProtected; the other view fields are copied.
        return new StatePayment(
                new StateViewPayment(
                        previousState.getViewInfo().getSelectedItemPosition(),
                        new Switch<>(
                                status,
                                OTHER_CLICK),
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
                        new Switch<>(
                                protectionCode,
                                -1),
                        isProtected,
                        previousState.getViewInfo().initDynamicPinState(),
                        previousState.getViewInfo().getDynamicPasswordLayout(),
                        previousState.getViewInfo().getRequestDynamicPin()),
                previousState.getDataInfo());
    }
}
