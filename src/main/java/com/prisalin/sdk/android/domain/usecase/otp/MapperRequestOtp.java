/*
 * Converts an OTP request response into its domain model, building a new ResponseOtpDomain without
 * reading any field of the response.
 */
package com.prisalin.sdk.android.domain.usecase.otp;

import com.prisalin.sdk.android.domain.model.otp.ResponseOtpDomain;
import com.prisalin.sdk.android.domain.usecase.Mapper;
import com.prisalin.sdk.network.model.ResponseOtp;

public class MapperRequestOtp implements Mapper<ResponseOtp, ResponseOtpDomain> {

    @Override
    public ResponseOtpDomain map(ResponseOtp responseOtp) {
        return new ResponseOtpDomain();
    }
}
