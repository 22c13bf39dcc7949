package com.prisalin.sdk.android.domain.usecase.tac;

import com.prisalin.sdk.android.domain.Signal;
import com.prisalin.sdk.android.domain.model.ResponseTacAcceptDomain;
import com.prisalin.sdk.android.domain.usecase.Mapper;
import com.prisalin.sdk.android.domain.usecase.SignalRetrofit;
import com.prisalin.sdk.error.ErrorHandlerRetrofit;
import com.prisalin.sdk.network.ApiDigiPaySdk;
import com.prisalin.sdk.network.model.ResponseTacAccept;
import com.prisalin.sdk.queue.Queue;

/**
 * Calls the TAC accept endpoint for a ticket. The call is wrapped in a SignalRetrofit that
 * applies the mapper, error handler and queue given here.
 */
public class UseCaseAcceptTacImpl extends UseCaseAcceptTac {

    public UseCaseAcceptTacImpl(ApiDigiPaySdk api, Mapper<ResponseTacAccept, ResponseTacAcceptDomain> mapper, ErrorHandlerRetrofit handler, Queue queue) {
        this.api = api;
        this.mapper = mapper;
        this.handler = handler;
        this.queue = queue;
    }

    private final ApiDigiPaySdk api;
    private Mapper<ResponseTacAccept, ResponseTacAcceptDomain> mapper;
    private ErrorHandlerRetrofit handler;
    private Queue queue;

    /**
     * Every call builds a fresh request and signal. Nothing is cached or shared between
     * executions.
     */
    @Override
    public Signal<ResponseTacAcceptDomain> execute(String ticket) {
        return new SignalRetrofit<>(api.tacAccept(ticket), mapper,handler,queue);
    }
}
