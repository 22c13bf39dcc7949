package com.prisalin.sdk.android.view.payment.state;

import com.prisalin.sdk.android.domain.model.ValidationSdkError;
import com.prisalin.sdk.android.domain.model.ValidationType;
import com.prisalin.sdk.android.view.Switch;
import com.prisalin.sdk.android.view.ViewState;

/**
 * Reports a failed validation. It sets the payment-clicked switch to (2, 4), which unlocks the
 * inputs without paying again, and the error to a ValidationSdkError of the given type. All other
 * fields and the data state carry over.
 */
public final class UpdatePaymentValidation implements ViewState<StatePayment> {
    private ValidationType type;

    public UpdatePaymentValidation(ValidationType type) {
        this.type = type;
    }

    @Override
    public StatePayment reduce(StatePayment previous) {
        // Unlike UpdatePaymentWalletConfim, this reducer replaces the error instead of keeping it.
        StateViewPayment newViewState = new StateViewPayment(
                previous.getViewInfo().getSelectedItemPosition(),
                new Switch<Integer>(UpdatePaymentClicked.ENABLE_CLICK, UpdatePaymentClicked.OTHER_CLICK),
                previous.getViewInfo().isButtonEnabled(),
                previous.getViewInfo().getIsExpireDateClicked(),
                previous.getViewInfo().isCvvEmpty(),
                previous.getViewInfo().isPinEmpty(),
                new Switch<>(new ValidationSdkError(type), null),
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
        StateDataPayment newDataState = previous.getDataInfo();
        return new StatePayment(newViewState, newDataState);
    }
}
