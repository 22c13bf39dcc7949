/*
 * Maps an SMS request response to domain form, keeping only the result message and status. The
 * third ResultDomain field is null, and a missing result would throw.
 */
package com.prisalin.sdk.android.domain.usecase.verify;

import com.prisalin.sdk.android.domain.model.ResponseSendSmsDomain;
import com.prisalin.sdk.android.domain.model.ResultDomain;
import com.prisalin.sdk.android.domain.usecase.Mapper;
import com.prisalin.sdk.network.model.ResponseSendSms;

public final class VerifySmsMapper implements Mapper<ResponseSendSms, ResponseSendSmsDomain> {
    @Override
    public ResponseSendSmsDomain map(ResponseSendSms responseSendSms) {
        return new ResponseSendSmsDomain(new ResultDomain(responseSendSms.getResult().getMessage(),responseSendSms.getResult().getStatus(),null));
    }
}
