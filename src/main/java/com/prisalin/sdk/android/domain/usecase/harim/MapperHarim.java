/*
 * Maps a ResponseDynamicPin to a ResponseDynamicPinDomain that holds only its result. Message,
 * status and level are copied into a ResultDomain, and no other response field is read.
 */
package com.prisalin.sdk.android.domain.usecase.harim;

import com.prisalin.sdk.android.domain.model.ResultDomain;
import com.prisalin.sdk.android.domain.model.harim.otp.ResponseDynamicPinDomain;
import com.prisalin.sdk.android.domain.usecase.Mapper;
import com.prisalin.sdk.network.model.harim.otp.ResponseDynamicPin;

public class MapperHarim implements Mapper<ResponseDynamicPin, ResponseDynamicPinDomain> {

    @Override
    public ResponseDynamicPinDomain map(ResponseDynamicPin responseDynamicPin) {
        // getResult must be non-null or this throws.
        return new ResponseDynamicPinDomain(new ResultDomain(
                responseDynamicPin.getResult().getMessage(),
                responseDynamicPin.getResult().getStatus(),
                responseDynamicPin.getResult().getLevel())
        );
    }
}
