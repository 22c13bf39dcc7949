/*
 * Holds the view half of the payment state: selection position, button and input flags, card
 * validity, images, wallet and dynamic-password layout state. Several values are wrapped in Switch
 * while related ones, such as ipgImages beside images, are plain. Some fields are not final, but
 * the class has no setters, so an instance stays as built. Reducers make a change by calling the
 * 18-argument constructor with every old value read through the getters and one value replaced.
 * UpdatePaymentCardPan does this for isCardValid, and UpdatePaymentBanks reuses the instance
 * unchanged.
 */
package com.prisalin.sdk.android.view.payment.state;

import com.prisalin.sdk.android.domain.model.SdkError;
import com.prisalin.sdk.android.domain.model.pay.ImageDomain;
import com.prisalin.sdk.android.view.Switch;
import com.prisalin.sdk.android.view.payment.DynamicPasswordLayout;
import com.prisalin.sdk.android.view.payment.PresenterPayment;

import java.util.List;

public final class StateViewPayment {
    private final int selectedItemPosition;
    private final Switch<Integer> isPaymentClicked;
    private final boolean isButtonEnabled;
    private Switch<Boolean> isExpireDateClicked;
    private boolean isCvvEmpty;
    private boolean isPinEmpty;
    private Switch<SdkError> error;
    private CardInfo cardInfo;
    private Switch<List<ImageDomain>> images;
    private boolean isCardValid;
    private PresenterPayment.WalletState walletState;
    private Switch<Boolean> isPositionChanged;
    private List<ImageDomain> ipgImages;
    private Switch<Integer> protectionState;
    private boolean pendProtection;
    private Switch<Boolean> initDynamicPinState;
    private DynamicPasswordLayout.LayoutState dynamicPasswordLayout;
    private Switch<Boolean> requestDynamicPin;

    /**
     * The order is positional and must match every call site. isCvvEmpty and isPinEmpty are
     * adjacent booleans, so swapping them compiles silently.
     */
    public StateViewPayment(int selectedItemPosition,
                            Switch<Integer> isPaymentClicked,
                            boolean isButtonEnabled,
                            Switch<Boolean> isExpireDateClicked,
                            boolean isCvvEmpty,
                            boolean isPinEmpty,
                            Switch<SdkError> error,
                            CardInfo cardInfo,
                            Switch<List<ImageDomain>> images,
                            boolean isCardValid,
                            PresenterPayment.WalletState walletState,
                            Switch<Boolean> isPositionChanged,
                            List<ImageDomain> ipgImages,
                            Switch<Integer> protectionState,
                            boolean pendProtection,
                            Switch<Boolean> initDynamicPinState,
                            DynamicPasswordLayout.LayoutState dynamicPasswordLayout,
                            Switch<Boolean> requestDynamicPin) {
        this.selectedItemPosition = selectedItemPosition;
        this.isPaymentClicked = isPaymentClicked;
        this.isButtonEnabled = isButtonEnabled;
        this.isExpireDateClicked = isExpireDateClicked;
        this.isCvvEmpty = isCvvEmpty;
        this.isPinEmpty = isPinEmpty;
        this.error = error;
        this.cardInfo = cardInfo;
        this.images = images;
        this.isCardValid = isCardValid;
        this.walletState = walletState;
        this.isPositionChanged = isPositionChanged;
        this.ipgImages = ipgImages;
        this.protectionState = protectionState;
        this.pendProtection = pendProtection;
        this.initDynamicPinState = initDynamicPinState;
        this.dynamicPasswordLayout = dynamicPasswordLayout;
        this.requestDynamicPin = requestDynamicPin;
    }

    public int getSelectedItemPosition() {
        return selectedItemPosition;
    }

    public Switch<Integer> getIsPaymentClicked() {
        return this.isPaymentClicked;
    }

    public boolean isButtonEnabled() {
        return this.isButtonEnabled;
    }

    public Switch<Boolean> getIsExpireDateClicked() {
        return this.isExpireDateClicked;
    }

    public boolean isCvvEmpty() {
        return this.isCvvEmpty;
    }

    public boolean isPinEmpty() {
        return this.isPinEmpty;
    }

    public Switch<SdkError> getError() {
        return this.error;
    }

    public CardInfo getCardInfo() {
        return this.cardInfo;
    }

    public Switch<List<ImageDomain>> getImages() {
        return this.images;
    }

    /**
     * The value UpdatePaymentCardPan recomputes; it is false only when a number of six or more
     * characters has a prefix listed by no bank.
     */
    public boolean isCardValid() {
        return this.isCardValid;
    }

    public PresenterPayment.WalletState getWalletState() {
        return this.walletState;
    }

    public Switch<Boolean> getIsPositionChanged() {
        return this.isPositionChanged;
    }

    public List<ImageDomain> getIpgImages() {
        return this.ipgImages;
    }

    public Switch<Integer> getProtectionState() {
        return this.protectionState;
    }

    public boolean isPendProtection() {
        return this.pendProtection;
    }

    /**
     * Getter without the usual get prefix; it returns the Switch stored from the
     * initDynamicPinState constructor argument.
     */
    public Switch<Boolean> initDynamicPinState() {
        return this.initDynamicPinState;
    }

    public DynamicPasswordLayout.LayoutState getDynamicPasswordLayout() {
        return this.dynamicPasswordLayout;
    }

    public Switch<Boolean> getRequestDynamicPin() {
        return this.requestDynamicPin;
    }

}
