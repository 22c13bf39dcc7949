/*
 * Reducer step that builds a new StateOtp with the error cleared, loading off and a new
 * Switch(true, false) in the done slot, copying the other fields.
 */
package com.prisalin.sdk.android.view.confirm.state;

import com.prisalin.sdk.android.view.Switch;
import com.prisalin.sdk.android.view.ViewState;
import com.prisalin.sdk.android.view.confirm.StateOtp;

public class UpdateOtpDone implements ViewState<StateOtp> {

    @Override
    public StateOtp reduce(StateOtp stateOtpOld) {
        return new StateOtp(null, new Switch<>(true, false), false, stateOtpOld.getTimerFinished(), stateOtpOld.getOtpHasError(), stateOtpOld.getRequestOtp());
    }
}
