package com.prisalin.sdk.android.domain.model.otp;

/**
 * Class for holding response for Otp subsection.
 * It carries no data.
 */
public class ResponseOtpDomain {
}
