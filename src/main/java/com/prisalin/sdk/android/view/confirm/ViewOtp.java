/*
 * Declares the callbacks an OTP confirmation screen implements: it supplies a ticket and receives
 * error, loading, completion, timer, retry and blocker signals.
 */
package com.prisalin.sdk.android.view.confirm;

import com.prisalin.sdk.android.domain.error.SdkErrorModel;
import com.prisalin.sdk.android.view.ViewBase;

public interface ViewOtp extends ViewBase {
    String getTicket();
    void showError(SdkErrorModel errorModel);
    void setLoading(boolean isLoading);
    void otpDone();
    void startTimer();
    void otpHasError();
    void showRetry();
    void handleOtpBlocker(SdkErrorModel sdkErrorModel);
}
