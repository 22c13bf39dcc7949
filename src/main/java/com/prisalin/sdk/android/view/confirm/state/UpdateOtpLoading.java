/*
 * Reducer step that sets loading to the constructor flag and clears the error whether loading
 * starts or stops. Done, timer, otp-error and request are copied from the old state.
 */
package com.prisalin.sdk.android.view.confirm.state;

import com.prisalin.sdk.android.view.ViewState;
import com.prisalin.sdk.android.view.confirm.StateOtp;

public class UpdateOtpLoading implements ViewState<StateOtp> {
    private boolean isLoading;

    public UpdateOtpLoading(boolean isLoading) {
        this.isLoading = isLoading;
    }

    @Override
    public StateOtp reduce(StateOtp stateOtpOld) {
        return new StateOtp(null, stateOtpOld.getIsDone(), isLoading, stateOtpOld.getTimerFinished(), stateOtpOld.getOtpHasError(), stateOtpOld.getRequestOtp());
    }
}
