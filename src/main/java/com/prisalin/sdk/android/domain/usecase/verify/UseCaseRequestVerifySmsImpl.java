/*
 * Requests a verification SMS for a ticket. Unlike the device calls, no request body is built: the
 * ticket alone goes to sendSms, and the call is wrapped in a SignalRetrofit with the mapper, error
 * handler and queue fixed in the constructor.
 */
package com.prisalin.sdk.android.domain.usecase.verify;

import com.prisalin.sdk.android.domain.Signal;
import com.prisalin.sdk.android.domain.model.ResponseSendSmsDomain;
import com.prisalin.sdk.android.domain.usecase.Mapper;
import com.prisalin.sdk.android.domain.usecase.SignalRetrofit;
import com.prisalin.sdk.error.ErrorHandlerRetrofit;
import com.prisalin.sdk.network.ApiDigiPaySdk;
import com.prisalin.sdk.network.model.ResponseSendSms;
import com.prisalin.sdk.queue.Queue;

public final class UseCaseRequestVerifySmsImpl extends UseCaseRequestVerifySms {

    private ApiDigiPaySdk apiDigiPaySdk;
    private Mapper<ResponseSendSms, ResponseSendSmsDomain> mapper;
    private ErrorHandlerRetrofit handler;
    private Queue queue;

    public UseCaseRequestVerifySmsImpl(ApiDigiPaySdk apiDigiPaySdk, Mapper<ResponseSendSms, ResponseSendSmsDomain> mapper, ErrorHandlerRetrofit handler, Queue queue) {
        this.apiDigiPaySdk = apiDigiPaySdk;
        this.mapper = mapper;
        this.handler = handler;
        this.queue = queue;
    }

    /**
     * Each call builds a new SignalRetrofit, and the ticket is handed to sendSms unchecked.
     */
    @Override
    public Signal<ResponseSendSmsDomain> execute(String ticket) {
        return new SignalRetrofit<>(apiDigiPaySdk.sendSms(ticket), mapper, handler, queue);
    }
}
