/*
 * Recomputes the payment-clicked entry and copies every other view and data entry. When the
 * pend-protection flag is set, it finds out whether the selected source is a wallet, an IPG card
 * or another card, and maps that kind to a feature key. It then reads that feature's protection
 * level from the passed list and checks the level against the PIN or OTP authorization flag given
 * to the constructor.
 */
package com.prisalin.sdk.android.view.payment.state;

import com.prisalin.sdk.android.domain.model.Card;
import com.prisalin.sdk.android.domain.model.ResponseFeatureDomain;
import com.prisalin.sdk.android.view.Switch;
import com.prisalin.sdk.android.view.ViewState;

import java.util.List;

/**
 * Runs on resume. While a protection step is pending, it may set the payment-clicked value to 6
 * (5 for the bank gateway, which opens it) when the selected source's feature is protected and the
 * matching authorization flag is true.
 */
public final class UpdatePaymentResume implements ViewState<StatePayment> {

    private List<ResponseFeatureDomain> features;
    /**
     * Consulted only when the protection level is 1.
     */
    private final boolean pinAuthorize;
    /**
     * Consulted only when the protection level is 2 or 3.
     */
    private final boolean otpAuthorize;

    public UpdatePaymentResume(boolean pinAuthorize, boolean otpAuthorize, List<ResponseFeatureDomain> features) {
        this.pinAuthorize = pinAuthorize;
        this.otpAuthorize = otpAuthorize;
        this.features = features;
    }

    @Override
    public StatePayment reduce(StatePayment previous) {
        // This value carries over unchanged unless a branch below sets it to 6 or 5.
        int paymentClickedState = previous.getViewInfo().getIsPaymentClicked().get();
        if (previous.getViewInfo().isPendProtection()) {
            int wallet;
            // With exactly one card, that card counts as wallet whenever it is of WALLET type.
            // With more cards, only a selected position above 0 can count, so a WALLET card at
            // index 0 gives 0. With no cards both flags end as 0.
            if (previous.getDataInfo().getCards().size() == 1) {
                wallet = previous.getDataInfo().getCards().get(0).getType() == Card.CardType.WALLET ? 1 : 0;
            } else {
                wallet = previous.getDataInfo().getCards().size() > 1 && previous.getViewInfo().getSelectedItemPosition() > 0 && previous.getDataInfo().getCards().get(previous.getViewInfo().getSelectedItemPosition()).getType() == Card.CardType.WALLET ? 1 : 0;
            }
            int ipg;
            // A single card is never treated as IPG. With several cards, position 0 may count, and
            // the selected position must be a valid index because get is called on it.
            if (previous.getDataInfo().getCards().size() == 1) {
                ipg = 0;
            } else {
                ipg = previous.getDataInfo().getCards().size() > 1 && previous.getViewInfo().getSelectedItemPosition() > -1 && previous.getDataInfo().getCards().get(previous.getViewInfo().getSelectedItemPosition()).getType() == Card.CardType.IPG ? 1 : 0;
            }

            String key;
            // The wallet check comes first, so it wins when both flags are set. For example, with
            // three cards and position 2 selected and of IPG type, wallet is 0, ipg is 1 and the
            // key is "2".
            if (wallet == 1) {
                key = "0";
            } else if (ipg == 1) {
                key = "2";
            } else {
                key = "1";
            }

            int protectionLevel = -1;

            // features must be non-null. If several entries share the key, the last one wins. With
            // no match the level stays -1, so neither branch below fires.
            for (ResponseFeatureDomain responseFeatureDomain : features) {
                if (responseFeatureDomain.getKey().equals(key)) {
                    protectionLevel = responseFeatureDomain.getIsProtected();
                }
            }
            // Level 1 needs the PIN flag, and levels 2 or 3 need the OTP flag. Continuing the
            // example, level 3 with otpAuthorize true sets IPG_CLIKC, while a non-IPG source would
            // get AUTHORIZATION_PASSED.
            if (protectionLevel == 1) {
                if (pinAuthorize) {
                    paymentClickedState = ipg == 1 ? UpdatePaymentClicked.IPG_CLIKC : UpdatePaymentClicked.AUTHORIZATION_PASSED;
                }
            }
            if (protectionLevel == 2 || protectionLevel == 3) {
                if (otpAuthorize) {
                    paymentClickedState = ipg == 1 ? UpdatePaymentClicked.IPG_CLIKC : UpdatePaymentClicked.AUTHORIZATION_PASSED;
                }
            }

        }
        // Only the payment-clicked entry is rebuilt, as a Switch of the computed value and
        // OTHER_CLICK. Position, error and all other entries are copied.
        StateViewPayment newViewState = new StateViewPayment(
                previous.getViewInfo().getSelectedItemPosition(),
                new Switch<>(paymentClickedState, UpdatePaymentClicked.OTHER_CLICK),
                previous.getViewInfo().isButtonEnabled(),
                previous.getViewInfo().getIsExpireDateClicked(),
                previous.getViewInfo().isCvvEmpty(),
                previous.getViewInfo().isPinEmpty(),
                previous.getViewInfo().getError(),
                previous.getViewInfo().getCardInfo(),
                previous.getViewInfo().getImages(),
                previous.getViewInfo().isCardValid(),
                previous.getViewInfo().getWalletState(),
                previous.getViewInfo().getIsPositionChanged(),
                previous.getViewInfo().getIpgImages(),
                previous.getViewInfo().getProtectionState(),
                previous.getViewInfo().isPendProtection(),
                previous.getViewInfo().initDynamicPinState(),
                previous.getViewInfo().getDynamicPasswordLayout(),
                previous.getViewInfo().getRequestDynamicPin());
        // The data state goes on unchanged, so cards and the current position are untouched on
        // resume.
        return new StatePayment(newViewState, previous.getDataInfo());
    }
}
