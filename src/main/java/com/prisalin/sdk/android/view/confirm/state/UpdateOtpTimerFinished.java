/*
 * Reducer step that only replaces the timer slot with a new Switch(true, false). Error, done,
 * loading, otp-error and request carry over unchanged.
 */
package com.prisalin.sdk.android.view.confirm.state;

import com.prisalin.sdk.android.view.Switch;
import com.prisalin.sdk.android.view.ViewState;
import com.prisalin.sdk.android.view.confirm.StateOtp;

public class UpdateOtpTimerFinished implements ViewState<StateOtp> {
    @Override
    public StateOtp reduce(StateOtp stateOtpOld) {
        return new StateOtp(stateOtpOld.getErrorModel(), stateOtpOld.getIsDone(), stateOtpOld.isLoading(), new Switch<>(true, false), stateOtpOld.getOtpHasError(), stateOtpOld.getRequestOtp());
    }
}
