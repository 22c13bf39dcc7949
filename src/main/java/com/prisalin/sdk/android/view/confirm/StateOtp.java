/*
 * Holds one snapshot of the OTP screen that PresenterOtp.render reads: an optional error, a plain
 * loading flag and four Switch flags for verify done, countdown ended, wrong code and SMS
 * requested. Every field is set only in the constructor and read through getters.
 */
package com.prisalin.sdk.android.view.confirm;

import com.prisalin.sdk.android.domain.error.SdkErrorModel;
import com.prisalin.sdk.android.view.Switch;

public class StateOtp {
    /**
     * Null when there is no error to show; render checks it before the flags.
     */
    private SdkErrorModel errorModel;
    private Switch<Boolean> isDone;
    private boolean isLoading;
    private Switch<Boolean> timerFinished;
    private Switch<Boolean> otpHasError;
    private Switch<Boolean> requestOtp;

    public StateOtp(SdkErrorModel errorModel, Switch<Boolean> isDone, boolean isLoading, Switch<Boolean> timerFinished, Switch<Boolean> otpHasError, Switch<Boolean> requestOtp) {
        this.errorModel = errorModel;
        this.isDone = isDone;
        this.isLoading = isLoading;
        this.timerFinished = timerFinished;
        this.otpHasError = otpHasError;
        this.requestOtp = requestOtp;
    }

    public SdkErrorModel getErrorModel() {
        return errorModel;
    }

    public Switch<Boolean> getIsDone() {
        return isDone;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public Switch<Boolean> getTimerFinished() {
        return timerFinished;
    }

    public Switch<Boolean> getOtpHasError() {
        return otpHasError;
    }

    public Switch<Boolean> getRequestOtp() {
        return requestOtp;
    }
}
