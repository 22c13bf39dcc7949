/*
 * Stores a certificate file and its file name in the payment data state. The view state is reused
 * as it is, and every other data field is copied from the previous state.
 */
package com.prisalin.sdk.android.view.payment.state;

import com.prisalin.sdk.android.view.ViewState;

public final class UpdatePaymentCert implements ViewState<StatePayment> {

    /**
     * Both values are set once in the constructor and are never changed.
     */
    private final String certFileName;
    private final String certFile;

    public UpdatePaymentCert(String certFileName, String certFile) {
        this.certFileName = certFileName;
        this.certFile = certFile;
    }

    @Override
    public StatePayment reduce(StatePayment previousState) {
        // The same view object is passed on, so only the data part is rebuilt.
        StateViewPayment stateViewPayment = previousState.getViewInfo();
        // The certificate goes into the same two slots the other reducers use, file first and then
        // file name. Swapping the arguments would store the name as the file. The separate Harim
        // certificate fields are copied unchanged.
        StateDataPayment stateDataPayment = new StateDataPayment(
                previousState.getDataInfo().getPan(),
                previousState.getDataInfo().getCards(),
                previousState.getDataInfo().getError(),
                previousState.getDataInfo().getAmount(),
                previousState.getDataInfo().isPaymentSuccessful(),
                previousState.getDataInfo().getIsCardsLoaded(),
                certFile,
                certFileName,
                previousState.getDataInfo().getYear(),
                previousState.getDataInfo().getMonth(),
                previousState.getDataInfo().getBanks(),
                previousState.getDataInfo().getWalletBalance(),
                previousState.getDataInfo().getActivityInfo(),
                previousState.getDataInfo().getColor(),
                previousState.getDataInfo().getImageId(),
                previousState.getDataInfo().getMessage(),
                previousState.getDataInfo().getStatus(),
                previousState.getDataInfo().getTitle(),
                previousState.getDataInfo().getPaymentResult(),
                previousState.getDataInfo().getMessageImageId(),
                previousState.getDataInfo().getPayInfo(),
                previousState.getDataInfo().getProtectionState(),
                previousState.getDataInfo().isIaAutoRedirect(),
                previousState.getDataInfo().getPath(),
                previousState.getDataInfo().getText(),
                previousState.getDataInfo().getHarimCertFileName(),
                previousState.getDataInfo().getHerimCert(),
                previousState.getDataInfo().getCurrentPosition(),
                previousState.getDataInfo().getRedirectData(),
                previousState.getDataInfo().getRedirectMethod());
        return new StatePayment(stateViewPayment, stateDataPayment);
    }
}
