/*
 * Reducer step that puts a new Switch(true, false) in the request slot and turns loading off,
 * keeping the old error, done, timer and otp-error values.
 */
package com.prisalin.sdk.android.view.confirm.state;

import com.prisalin.sdk.android.view.Switch;
import com.prisalin.sdk.android.view.ViewState;
import com.prisalin.sdk.android.view.confirm.StateOtp;

public class UpdateOtpRequestDone implements ViewState<StateOtp> {

    @Override
    public StateOtp reduce(StateOtp stateOtpOld) {
        return new StateOtp(stateOtpOld.getErrorModel(), stateOtpOld.getIsDone(), false, stateOtpOld.getTimerFinished(), stateOtpOld.getOtpHasError(), new Switch<>(true, false));
    }
}
