/*
 * Reducer that replaces only the bank list in the payment state and carries every other value
 * forward. It reuses the old view state object as is. It then rebuilds the data state by reading
 * each old field through its getter and putting this instance's banks in their place.
 * UpdatePaymentCardPan later scans those banks for card-number prefixes, so this reducer must run
 * before card lookups can succeed.
 */
package com.prisalin.sdk.android.view.payment.state;

import com.prisalin.sdk.android.domain.error.SdkErrorModel;
import com.prisalin.sdk.android.domain.model.Card;
import com.prisalin.sdk.android.domain.model.bank.BanksItemDomain;
import com.prisalin.sdk.android.view.Switch;
import com.prisalin.sdk.android.view.ViewState;

import java.util.LinkedHashMap;
import java.util.List;

public final class UpdatePaymentBanks implements ViewState<StatePayment> {
    /**
     * Stored as given; a null list here makes a later UpdatePaymentCardPan lookup throw
     * NullPointerException when it calls banks.size().
     */
    private List<BanksItemDomain> banks;

    public UpdatePaymentBanks(List<BanksItemDomain> banks) {
        this.banks = banks;
    }

    @Override
    public StatePayment reduce(StatePayment oldState) {
        // The view half is not copied; the new StatePayment points at the same StateViewPayment
        // object as the old one.
        final StateViewPayment newViewState = oldState.getViewInfo();
        final String pan = oldState.getDataInfo().getPan();
        final List<Card> cards = oldState.getDataInfo().getCards();
        final Switch<SdkErrorModel> error = oldState.getDataInfo().getError();
        final int amount = oldState.getDataInfo().getAmount();
        final Switch<Integer> isPaymentSuccessful = oldState.getDataInfo().isPaymentSuccessful();
        final Switch<Integer> isCardsLoaded = oldState.getDataInfo().getIsCardsLoaded();
        final String certFile = oldState.getDataInfo().getCertFile();
        final String certFileName = oldState.getDataInfo().getCertFileName();
        final String year = oldState.getDataInfo().getYear();
        final String month = oldState.getDataInfo().getMonth();
        // The only value that differs from the old state; all the other locals are read straight
        // from oldState.
        final List<BanksItemDomain> banks = this.banks;
        final int walletBalance = oldState.getDataInfo().getWalletBalance();
        final LinkedHashMap<Integer, LinkedHashMap<String, String>> activityInfo = oldState.getDataInfo().getActivityInfo();
        final int color = oldState.getDataInfo().getColor();
        final String imageId = oldState.getDataInfo().getImageId();
        final String message = oldState.getDataInfo().getMessage();
        final String status = oldState.getDataInfo().getStatus();
        final String title = oldState.getDataInfo().getTitle();
        final int paymentResult = oldState.getDataInfo().getPaymentResult();
        final String messageImageId = oldState.getDataInfo().getMessageImageId();
        final String payInfo = oldState.getDataInfo().getPayInfo();
        final int protectionState = oldState.getDataInfo().getProtectionState();
        final boolean iaAutoRedirect = oldState.getDataInfo().isIaAutoRedirect();
        final String path = oldState.getDataInfo().getPath();
        final String text = oldState.getDataInfo().getText();
        final String harimCertFileName = oldState.getDataInfo().getHarimCertFileName();
        final String herimCert = oldState.getDataInfo().getHerimCert();
        // Copied at reduce time, so any earlier setCurrentPosition call on the old data state is
        // kept.
        final int currentPosition = oldState.getDataInfo().getCurrentPosition();
        final String redirectData = oldState.getDataInfo().getRedirectData();
        final Integer redirectMethod = oldState.getDataInfo().getRedirectMethod();

        // Arguments follow the StateDataPayment constructor order exactly; banks sits in eleventh
        // place, between month and walletBalance.
        final StateDataPayment newDataState = new StateDataPayment(
                pan, cards, error, amount,
                isPaymentSuccessful, isCardsLoaded, certFile, certFileName,
                year, month, banks, walletBalance, activityInfo, color,
                imageId, message, status, title, paymentResult, messageImageId, payInfo, protectionState, iaAutoRedirect, path, text,
                harimCertFileName, herimCert, currentPosition, redirectData, redirectMethod
        );
        return new StatePayment(newViewState, newDataState);
    }
}
