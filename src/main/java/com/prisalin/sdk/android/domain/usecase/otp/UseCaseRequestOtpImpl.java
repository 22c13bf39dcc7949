/*
 * Requests an OTP for a ticket. execute asks the API client for the request call and wraps it in a
 * SignalRetrofit, together with the mapper, error handler and queue supplied at construction, and
 * callers receive that wrapper as a Signal. The four collaborators are fixed for each instance, so
 * one instance serves every ticket.
 */
package com.prisalin.sdk.android.domain.usecase.otp;

import com.prisalin.sdk.android.domain.Signal;
import com.prisalin.sdk.android.domain.model.otp.ResponseOtpDomain;
import com.prisalin.sdk.android.domain.usecase.SignalRetrofit;
import com.prisalin.sdk.error.ErrorHandlerRetrofit;
import com.prisalin.sdk.network.ApiDigiPaySdk;
import com.prisalin.sdk.queue.Queue;

public class UseCaseRequestOtpImpl extends UseCaseRequestOtp {
    private final MapperRequestOtp mapper;
    private final ErrorHandlerRetrofit handler;
    private final Queue queue;
    private final ApiDigiPaySdk apiDigiPaySdk;

    public UseCaseRequestOtpImpl(ApiDigiPaySdk apiDigiPaySdk, MapperRequestOtp mapper, ErrorHandlerRetrofit handler,
                                 Queue queue) {
        this.apiDigiPaySdk = apiDigiPaySdk;
        this.mapper = mapper;
        this.handler = handler;
        this.queue = queue;
    }

    @Override
    public Signal<ResponseOtpDomain> execute(String ticket) {
        // The call is only built here; execute never calls execute or enqueue on it.
        return new SignalRetrofit<>(apiDigiPaySdk.requestOtp(ticket), mapper, handler, queue);
    }
}
