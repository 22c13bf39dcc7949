package com.prisalin.sdk.android.domain.model.otp;

/**
 * Class for holding response for verify otp subsection.
 * It carries no data.
 */
public class ResponseVerifyOtpDomain {
}
