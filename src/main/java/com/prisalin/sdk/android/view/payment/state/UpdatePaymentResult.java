/*
 * Turns a finished purchase response into a new data state and reuses the previous view state
 * unchanged. The outcome fields come from the response: amount, activity info, color, image ids,
 * message, status, title, payment result, pay info and redirect settings. Cards, certificates,
 * banks, wallet balance, expiry, protection state and current position carry over from the
 * previous data state.
 */
package com.prisalin.sdk.android.view.payment.state;

import com.prisalin.sdk.android.domain.error.SdkErrorModel;
import com.prisalin.sdk.android.domain.model.pay.ResponsePurchaseDomain;
import com.prisalin.sdk.android.view.Switch;
import com.prisalin.sdk.android.view.ViewState;

public final class UpdatePaymentResult implements ViewState<StatePayment> {
    /**
     * Must be non-null, and so must its getResult(), since reduce reads both without checks.
     */
    private ResponsePurchaseDomain result;

    public UpdatePaymentResult(ResponsePurchaseDomain result) {
        this.result = result;
    }

    @Override
    public StatePayment reduce(StatePayment previous) {
        // The view state object is reused whole, so this reducer changes no UI entry.
        StateViewPayment newViewState = previous.getViewInfo();
        // Arguments must match the StateDataPayment constructor's order. The error entry becomes a
        // Switch holding an SdkErrorModel built from the result's message, status and level, with
        // an empty first value and 200 as its fourth, and null as the Switch's second value. The
        // state entry is set to SUCCESS with OTHER, whatever the response's own status field
        // holds. That status field fills a later slot.
        StateDataPayment newDataState = new StateDataPayment(
                previous.getDataInfo().getPan(),
                previous.getDataInfo().getCards(),
                new Switch<SdkErrorModel>(new SdkErrorModel("", result.getResult().getMessage(),
                        result.getResult().getStatus(), 200, result.getResult().getLevel()), null),
                result.getAmount(),
                new Switch<>(StateDataPayment.SUCCESS, StateDataPayment.OTHER),
                previous.getDataInfo().getIsCardsLoaded(),
                previous.getDataInfo().getCertFile(),
                previous.getDataInfo().getCertFileName(),
                previous.getDataInfo().getYear(),
                previous.getDataInfo().getMonth(),
                previous.getDataInfo().getBanks(),
                previous.getDataInfo().getWalletBalance(),
                result.getActivityInfo(),
                result.getColor(),
                result.getImageId(),
                result.getMessage(),
                result.getStatus(),
                result.getTitle(),
                result.getPaymentResult(),
                result.getMessageImageId(),
                result.getPayInfo(),
                previous.getDataInfo().getProtectionState(),
                result.isAutoRedirect(),
                result.getRedirectPath(),
                result.getRedirectText(),
                previous.getDataInfo().getHarimCertFileName(),
                previous.getDataInfo().getHerimCert(),
                previous.getDataInfo().getCurrentPosition(),
                result.getRedirectData(),
                result.getRedirectMethod());
        return new StatePayment(newViewState, newDataState);
    }
}
