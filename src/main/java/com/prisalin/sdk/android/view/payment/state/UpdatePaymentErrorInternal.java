/*
 * Reducer that puts the payment state into an internal error condition using fixed error values.
 * It rebuilds both parts in one expression. The view part copies every value but sets its error
 * slot to a Switch of a ValidationSdkError of type KEY and null. The data part copies every value
 * but sets its error slot to a Switch of SdkErrorModel.getInternal() and null, and its
 * payment-result slot to a Switch of OTHER and OTHER.
 */
package com.prisalin.sdk.android.view.payment.state;

import com.prisalin.sdk.android.domain.error.SdkErrorModel;
import com.prisalin.sdk.android.domain.model.ValidationSdkError;
import com.prisalin.sdk.android.domain.model.ValidationType;
import com.prisalin.sdk.android.view.Switch;
import com.prisalin.sdk.android.view.ViewState;

public final class UpdatePaymentErrorInternal implements ViewState<StatePayment> {
    private String message;
    private Exception ex;

    public UpdatePaymentErrorInternal(String message, Exception ex) {
        this.message = message;
        this.ex = ex;
    }

    /**
     * The two parts get different error objects: the view gets a validation error of type KEY, the
     * data gets the internal error model, so each slot carries its own value.
     */
    @Override
    public StatePayment reduce(StatePayment state) {
        // Unlike UpdatePaymentError, the view part is rebuilt here. Its error slot and its dynamic
        // pin slot, taken from initDynamicPinState(), are replaced, while selection, clicks,
        // button, card, wallet and protection values are copied unchanged. The data part keeps
        // cards, amount, certificates, redirect and all other values; only the error and
        // payment-result slots differ from the incoming state.
        return new StatePayment(
                new StateViewPayment(
                        state.getViewInfo().getSelectedItemPosition(),
                        state.getViewInfo().getIsPaymentClicked(),
                        state.getViewInfo().isButtonEnabled(),
                        state.getViewInfo().getIsExpireDateClicked(),
                        state.getViewInfo().isCvvEmpty(),
                        state.getViewInfo().isPinEmpty(),
                        new Switch<>(new ValidationSdkError(ValidationType.KEY), null),
                        state.getViewInfo().getCardInfo(),
                        state.getViewInfo().getImages(),
                        state.getViewInfo().isCardValid(),
                        state.getViewInfo().getWalletState(),
                        state.getViewInfo().getIsPositionChanged(),
                        state.getViewInfo().getIpgImages(),
                        state.getViewInfo().getProtectionState(),
                        state.getViewInfo().isPendProtection(),
                        state.getViewInfo().initDynamicPinState(),
                        state.getViewInfo().getDynamicPasswordLayout(),
                        state.getViewInfo().getRequestDynamicPin()
                ),
                new StateDataPayment(
                        state.getDataInfo().getPan(),
                        state.getDataInfo().getCards(),
                        new Switch<>(SdkErrorModel.getInternal(), null),
                        state.getDataInfo().getAmount(),
                        new Switch<>(StateDataPayment.OTHER, StateDataPayment.OTHER),
                        state.getDataInfo().getIsCardsLoaded(),
                        state.getDataInfo().getCertFile(),
                        state.getDataInfo().getCertFileName(),
                        state.getDataInfo().getYear(),
                        state.getDataInfo().getMonth(),
                        state.getDataInfo().getBanks(),
                        state.getDataInfo().getWalletBalance(),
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
                        state.getDataInfo().getRedirectMethod()
                )
        );
    }
}
