/*
 * Converts an OTP verification response into its domain model. map builds a new
 * ResponseVerifyOtpDomain through its no-argument constructor, so nothing from the response body
 * reaches the domain object.
 */
package com.prisalin.sdk.android.domain.usecase.otp;

import com.prisalin.sdk.android.domain.model.otp.ResponseVerifyOtpDomain;
import com.prisalin.sdk.android.domain.usecase.Mapper;
import com.prisalin.sdk.network.model.ResponseVerifyOtp;

public class MapperVerifyOtp implements Mapper<ResponseVerifyOtp, ResponseVerifyOtpDomain> {
    @Override
    public ResponseVerifyOtpDomain map(ResponseVerifyOtp responseVerifyOtp) {
        return new ResponseVerifyOtpDomain();
    }
}
