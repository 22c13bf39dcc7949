/*
 * Contract for the payment screen. Through it the caller reads the request data (ticket,
 * transaction type, gateways, URLs). It pushes card lists, amounts and images to display, and
 * switches input sections and the dynamic password area between states. It also reports errors and
 * navigates to the result.
 */
package com.prisalin.sdk.android.view.payment;

import com.prisalin.sdk.android.domain.error.SdkErrorModel;
import com.prisalin.sdk.android.domain.model.Card;
import com.prisalin.sdk.android.domain.model.SdkError;
import com.prisalin.sdk.android.domain.model.pay.ImageDomain;
import com.prisalin.sdk.android.view.ViewBase;
import com.prisalin.sdk.android.view.payment.state.CardInfo;
import com.prisalin.sdk.android.view.payment.state.StateDataPayment;

import java.util.List;

public interface ViewPayment extends ViewBase {

    void loadCards(List<Card> cards);

    String getTicket();

    Integer getTransactionType();

    /**
     * Pay and info URLs take the ticket and a gateway id, while the IPG URL takes only the
     * gateway.
     */
    String getPayUrl(String ticket, int gateway);

    String getInfoUrl(String ticket, int gateway);

    String getIpgUrl(int gateway);

    List<Integer> getGateWays();

    void setAmount(int amount);

    void navigateToCardPosition(int position);

    void loadOtp();

    void requestCardPanFocus();

    void loadPin();

    void loadVerification();

    void loadExpireDateDialog(String year, String month);

    void updatePan(String pan);

    void showInputHolder(boolean show);

    void setExpireDate(String year, String month);

    void buttonPayment();

    void buttonIPG();

    void loadIpg(String url);

    int getType();

    int getDefaultGateway();

    void enablePayButton(boolean enabled);

    void dynamicPassLayoutDefaultState();

    void dynamicPassLayoutTimerState();

    void dynamicPassLayoutLoadingState();

    void startTimer(Card card);

    /**
     * PIN, CVV and card number are returned as char arrays rather than Strings, unlike getPan.
     */
    char[] getPin();

    char[] getPinCvvJsonArray();

    CardInfo getDefaultCardInfo();

    void setDefaultExpireDate();

    void showCardError(boolean hasError);

    void showExpireDateInput(boolean show);

    void showAmountView(boolean show);

    void showCardInput(boolean show);

    boolean isPinEmpty();

    boolean isCvvEmpty();

    void enablePager(boolean enabled);

    void enableEditTexts(boolean enabled);

    void showImages();

    void loadImages(List<ImageDomain> images);

    void hideImages();

    void showBankImages(List<ImageDomain> images);

    void hideBankImages();

    char[] getCvv();

    char[] getCardPan();

    String getPan();

    void disableCancelButton(boolean enabled);

    void hideKeyboard();

    /**
     * Each of these returns a display message for one kind of key or cipher failure, named after
     * the matching Java security exception.
     */
    String getInvalidKeySpecMessage();

    String getInvalidPublicKeyMessage();

    String getInvalidKeyMessage();

    String getNoSuchAlgorithmMessage();

    String getIllegalBlockSizeMessage();

    String getBadPaddingMessage();

    void navigateToResult(StateDataPayment dataPayment, SdkErrorModel sdkErrorModel);

    void showWalletConfirmDialog(int amount);

    void showError(SdkError error);
    /**
     * Overloads take either an SdkError or an SdkErrorModel.
     */
    void showError(SdkErrorModel sdkErrorModel);

    void showProgress(boolean show);

    void showResultError(SdkErrorModel sdkErrorModel);

    void notifyToIpg();
}
