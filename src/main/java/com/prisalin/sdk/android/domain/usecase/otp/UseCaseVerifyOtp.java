/*
 * Declares the OTP verification use case: it takes a RequestVerifyOtpDomain and returns a Signal
 * carrying the ResponseVerifyOtpDomain.
 */
package com.prisalin.sdk.android.domain.usecase.otp;

import com.prisalin.sdk.android.domain.Signal;
import com.prisalin.sdk.android.domain.model.otp.RequestVerifyOtpDomain;
import com.prisalin.sdk.android.domain.model.otp.ResponseVerifyOtpDomain;
import com.prisalin.sdk.android.domain.usecase.UseCase;

public abstract class UseCaseVerifyOtp extends UseCase<RequestVerifyOtpDomain, Signal<ResponseVerifyOtpDomain>> {
}
