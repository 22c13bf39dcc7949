/*
 * Reducer step that replaces the error with the constructor's and turns loading off. Unlike
 * UpdateOtpError, it leaves the otp-error slot unchanged, along with done, timer and request.
 */
package com.prisalin.sdk.android.view.confirm.state;

import com.prisalin.sdk.android.domain.error.SdkErrorModel;
import com.prisalin.sdk.android.view.ViewState;
import com.prisalin.sdk.android.view.confirm.StateOtp;

public class UpdateOtpRequestError implements ViewState<StateOtp> {
    private SdkErrorModel errorModel;

    public UpdateOtpRequestError(SdkErrorModel errorModel) {
        this.errorModel = errorModel;
    }

    @Override
    public StateOtp reduce(StateOtp stateOtpOld) {
        return new StateOtp(errorModel, stateOtpOld.getIsDone(), false, stateOtpOld.getTimerFinished(), stateOtpOld.getOtpHasError(), stateOtpOld.getRequestOtp());
    }
}
