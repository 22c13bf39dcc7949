/*
 * Builds the Signal for the harimCert endpoint: execute passes the ticket to ApiDigiPaySdk and
 * wraps the resulting Call with MapperHarimCert, the error handler and the queue.
 */
package com.prisalin.sdk.android.domain.usecase.harim;

import com.prisalin.sdk.android.domain.Signal;
import com.prisalin.sdk.android.domain.model.harim.cert.ResponseHarimCertDomain;
import com.prisalin.sdk.android.domain.usecase.SignalRetrofit;
import com.prisalin.sdk.error.ErrorHandlerRetrofit;
import com.prisalin.sdk.network.ApiDigiPaySdk;
import com.prisalin.sdk.queue.Queue;

public class UseCaseHarimCertImpl extends UseCaseHarimCert {

    private final ApiDigiPaySdk apiDigiPaySdk;
    private final MapperHarimCert mapper;
    private final ErrorHandlerRetrofit handler;
    private final Queue queue;

    public UseCaseHarimCertImpl(ApiDigiPaySdk apiDigiPaySdk, MapperHarimCert mapper, ErrorHandlerRetrofit handler, Queue queue) {
        this.apiDigiPaySdk = apiDigiPaySdk;
        this.mapper = mapper;
        this.handler = handler;
        this.queue = queue;
    }

    @Override
    public Signal<ResponseHarimCertDomain> execute(String ticket) {
        // Each call returns a new signal, and nothing is sent until it is enqueued on the queue or
        // run synchronously.
        return new SignalRetrofit<>(apiDigiPaySdk.harimCert(ticket), mapper, handler, queue);
    }
}
