/*
 * Pairs the view half and the data half of the payment state; reducers return a new pair, reusing
 * whichever half they leave untouched.
 */
package com.prisalin.sdk.android.view.payment.state;

public final class StatePayment {
    private final StateViewPayment viewInfo;
    private final StateDataPayment dataInfo;

    public StatePayment(StateViewPayment viewInfo, StateDataPayment dataInfo) {
        this.viewInfo = viewInfo;
        this.dataInfo = dataInfo;
    }

    public StateViewPayment getViewInfo() {
        return viewInfo;
    }

    public StateDataPayment getDataInfo() {
        return dataInfo;
    }
}
