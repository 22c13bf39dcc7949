package com.prisalin.sdk.android.domain.usecase.otp;

import com.prisalin.sdk.android.domain.Signal;
import com.prisalin.sdk.android.domain.model.otp.ResponseOtpDomain;
import com.prisalin.sdk.android.domain.usecase.UseCase;

/**
 * Takes the ticket string and returns a signal of the OTP response.
 */
public abstract class UseCaseRequestOtp extends UseCase<String, Signal<ResponseOtpDomain>> {
}
