/*
 * Holds the data half of the payment state: card number, stored cards, banks, amounts, certificate
 * strings, result texts and redirect details. Reducers such as UpdatePaymentBanks and
 * UpdatePaymentCardPan never edit an instance. They read every field through its getter and pass
 * the values, with one or a few replaced, into the 30-argument constructor to build a new
 * instance. Lists and maps are passed by reference, so successive states share them.
 * currentPosition is the only field changed in place, through its setter.
 */
package com.prisalin.sdk.android.view.payment.state;

import com.prisalin.sdk.android.domain.error.SdkErrorModel;
import com.prisalin.sdk.android.domain.model.Card;
import com.prisalin.sdk.android.domain.model.bank.BanksItemDomain;
import com.prisalin.sdk.android.view.Switch;

import java.util.LinkedHashMap;
import java.util.List;

public final class StateDataPayment {
    /**
     * Values put into the Switch fields isPaymentSuccessful and isCardsLoaded; for example,
     * UpdatePaymentCardPan resets isPaymentSuccessful to Switch(OTHER, OTHER) and sets
     * isCardsLoaded to Switch(SUCCESS, 0).
     */
    public static final int SUCCESS = 1;
    public static final int FAILED = 2;
    public static final int OTHER = 3;

    private final String pan;
    private final List<Card> cards;
    private final Switch<SdkErrorModel> error;
    private final int amount;
    private final Switch<Integer> isPaymentSuccessful;
    private final Switch<Integer> isCardsLoaded;
    private final String certFile;
    private final String certFileName;
    private final String year;
    private final String month;
    /**
     * Not final, but no setter writes it; UpdatePaymentBanks replaces the banks by building a
     * whole new state.
     */
    private List<BanksItemDomain> banks;
    private int walletBalance;
    /**
     * Nested insertion-ordered maps keyed by an int, each holding ordered String pairs; the same
     * map object is carried from state to state.
     */
    private final LinkedHashMap<Integer, LinkedHashMap<String, String>> activityInfo;
    private final int color;
    private final String imageId;
    private final String message;
    private final String status;
    private final String title;
    private int paymentResult;
    private String messageImageId;
    private String payInfo;
    private int protectionState;
    private final boolean iaAutoRedirect;
    private final String path;
    private final String text;
    private final String harimCertFileName;
    private final String herimCert;
    private int currentPosition;
    private final String redirectData;
    private final Integer redirectMethod;

    /**
     * Arguments are stored as given, with no checks or copies. Callers must keep this exact
     * positional order. Many neighbouring parameters are Strings or ints, so swapping two of them
     * still compiles and only shows up as wrong data.
     */
    public StateDataPayment(String pan,
                            List<Card> cards,
                            Switch<SdkErrorModel> error,
                            int amount,
                            Switch<Integer> isPaymentSuccessful,
                            Switch<Integer> isCardsLoaded,
                            String certFile,
                            String certFileName,
                            String year,
                            String month,
                            List<BanksItemDomain> banks,
                            int walletBalance,
                            LinkedHashMap<Integer, LinkedHashMap<String, String>> activityInfo,
                            int color,
                            String imageId,
                            String message,
                            String status,
                            String title,
                            int paymentResult,
                            String messageImageId,
                            String payInfo,
                            int protectionState,
                            boolean iaAutoRedirect,
                            String path,
                            String text,
                            String harimCertFileName,
                            String herimCert,
                            int currentPosition,
                            String redirectData,
                            Integer redirectMethod) {
        this.pan = pan;
        this.cards = cards;
        this.error = error;
        this.amount = amount;
        this.isPaymentSuccessful = isPaymentSuccessful;
        this.isCardsLoaded = isCardsLoaded;
        this.certFile = certFile;
        this.certFileName = certFileName;
        this.year = year;
        this.month = month;
        this.banks = banks;
        this.walletBalance = walletBalance;
        this.activityInfo = activityInfo;
        this.color = color;
        this.imageId = imageId;
        this.message = message;
        this.status = status;
        this.title = title;
        this.paymentResult = paymentResult;
        this.messageImageId = messageImageId;
        this.payInfo = payInfo;
        this.protectionState = protectionState;
        this.iaAutoRedirect = iaAutoRedirect;
        this.path = path;
        this.text = text;
        this.harimCertFileName = harimCertFileName;
        this.herimCert = herimCert;
        this.currentPosition = currentPosition;
        this.redirectData = redirectData;
        this.redirectMethod = redirectMethod;
    }

    public Integer getRedirectMethod() {
        return redirectMethod;
    }

    public String getRedirectData() {
        return redirectData;
    }

    public int getProtectionState() {
        return protectionState;
    }

    public String getPan() {
        return pan;
    }

    /**
     * Returns the stored list itself; UpdatePaymentCardPan builds a fresh list for its new state
     * rather than editing this one.
     */
    public List<Card> getCards() {
        return cards;
    }

    public Switch<SdkErrorModel> getError() {
        return error;
    }

    public int getAmount() {
        return amount;
    }

    /**
     * Despite the boolean-style name, returns the Switch holding one of SUCCESS, FAILED or OTHER.
     */
    public Switch<Integer> isPaymentSuccessful() {
        return isPaymentSuccessful;
    }

    public Switch<Integer> getIsCardsLoaded() {
        return isCardsLoaded;
    }

    public String getCertFile() {
        return certFile;
    }

    public String getCertFileName() {
        return certFileName;
    }

    public String getYear() {
        return year;
    }

    public String getMonth() {
        return month;
    }

    public List<BanksItemDomain> getBanks() {
        return banks;
    }

    public int getWalletBalance() {
        return walletBalance;
    }

    /**
     * Returns the shared map; a change made through it is seen by every state that was copied from
     * this one.
     */
    public LinkedHashMap<Integer, LinkedHashMap<String, String>> getActivityInfo() {
        return activityInfo;
    }

    public int getColor() {
        return color;
    }

    public String getImageId() {
        return imageId;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public int getPaymentResult() {
        return paymentResult;
    }

    public String getMessageImageId() {
        return messageImageId;
    }

    public String getPayInfo() {
        return payInfo;
    }

    public boolean isIaAutoRedirect() {
        return iaAutoRedirect;
    }

    public String getPath() {
        return path;
    }

    public String getText() {
        return text;
    }

    public String getHarimCertFileName() {
        return harimCertFileName;
    }

    public String getHerimCert() {
        return herimCert;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Mutates this instance in place, unlike the reducers; a reducer run afterwards copies the new
     * value forward through getCurrentPosition.
     */
    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }
}
