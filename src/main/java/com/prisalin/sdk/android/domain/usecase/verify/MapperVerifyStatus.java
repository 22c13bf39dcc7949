/*
 * Maps a device inquiry response to its domain form: the result's message and status become a
 * ResultDomain whose third field is null, and the should-verify flag is copied unchanged. A
 * missing result would throw.
 */
package com.prisalin.sdk.android.domain.usecase.verify;

import com.prisalin.sdk.android.domain.model.ResponseDeviceInquiryDomain;
import com.prisalin.sdk.android.domain.model.ResultDomain;
import com.prisalin.sdk.android.domain.usecase.Mapper;
import com.prisalin.sdk.network.model.ResponseDeviceInquiry;

public final class MapperVerifyStatus implements Mapper<ResponseDeviceInquiry, ResponseDeviceInquiryDomain> {
    @Override
    public ResponseDeviceInquiryDomain map(ResponseDeviceInquiry responseDeviceInquiry) {
        return new ResponseDeviceInquiryDomain(new ResultDomain(responseDeviceInquiry.getResult().getMessage(),
                responseDeviceInquiry.getResult().getStatus(),null), responseDeviceInquiry.isShouldVerify());
    }
}
