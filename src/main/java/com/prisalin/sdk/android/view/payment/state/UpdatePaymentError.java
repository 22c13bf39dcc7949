/*
 * Reducer that records an error in the payment data while leaving the view part untouched. It
 * keeps the incoming view object and rebuilds the data part, copying every value except two. The
 * error slot becomes a Switch of the given error and null, and the slot that other reducers fill
 * from isPaymentSuccessful() becomes a Switch of FAILED and OTHER.
 */
package com.prisalin.sdk.android.view.payment.state;

import com.prisalin.sdk.android.domain.error.SdkErrorModel;
import com.prisalin.sdk.android.view.Switch;
import com.prisalin.sdk.android.view.ViewState;

public final class UpdatePaymentError implements ViewState<StatePayment> {
    /**
     * Error supplied by the caller; reduce passes it as given, null included, as the first
     * argument of the error Switch.
     */
    private SdkErrorModel error;

    public UpdatePaymentError(SdkErrorModel error) {
        this.error = error;
    }

    @Override
    public StatePayment reduce(StatePayment state) {
        // The view part is reused as the same object, not rebuilt, so selection, clicks and the
        // dynamic pin slot stay exactly as they were.
        StateViewPayment stateViewInfo = state.getViewInfo();
        // Only the third and fifth arguments differ from the incoming data; the cards-loaded slot
        // keeps getIsCardsLoaded().
        StateDataPayment stateDataInfo = new StateDataPayment(
                state.getDataInfo().getPan(),
                state.getDataInfo().getCards(),
                new Switch<>(error, null),
                state.getDataInfo().getAmount(),
                new Switch<>(StateDataPayment.FAILED, StateDataPayment.OTHER),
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
        );
        return new StatePayment(stateViewInfo, stateDataInfo);
    }
}
