/*
 * Reducer step holding an SdkErrorModel: reduce stores it as the error, turns loading off and puts
 * a new Switch(true, false) in the otp-error slot. Done, timer and request are copied from the old
 * state.
 */
package com.prisalin.sdk.android.view.confirm.state;

import com.prisalin.sdk.android.domain.error.SdkErrorModel;
import com.prisalin.sdk.android.view.Switch;
import com.prisalin.sdk.android.view.ViewState;
import com.prisalin.sdk.android.view.confirm.StateOtp;

public class UpdateOtpError implements ViewState<StateOtp> {
    private SdkErrorModel error;

    public UpdateOtpError(SdkErrorModel error) {
        this.error = error;
    }

    @Override
    public StateOtp reduce(StateOtp stateOtpOld) {
        return new StateOtp(error, stateOtpOld.getIsDone(), false, stateOtpOld.getTimerFinished(), new Switch<>(true, false), stateOtpOld.getRequestOtp());
    }
}
