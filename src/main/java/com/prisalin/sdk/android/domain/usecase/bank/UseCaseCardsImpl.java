/*
 * Pairs ApiDigiPaySdk's cards Call with MapperCards, the error handler and the queue in a
 * SignalRetrofit, so callers get CardsDomain values or handler-built errors rather than raw
 * Retrofit responses.
 */
package com.prisalin.sdk.android.domain.usecase.bank;

import com.prisalin.sdk.android.domain.Signal;
import com.prisalin.sdk.android.domain.model.card.CardsDomain;
import com.prisalin.sdk.android.domain.usecase.SignalRetrofit;
import com.prisalin.sdk.error.ErrorHandlerRetrofit;
import com.prisalin.sdk.network.ApiDigiPaySdk;
import com.prisalin.sdk.queue.Queue;

/**
 * Builds card-list signals for a given ticket.
 */
public final class UseCaseCardsImpl extends UseCaseCards {
    private final MapperCards mapper;
    private final ErrorHandlerRetrofit handler;
    private ApiDigiPaySdk apiDigiPaySdk;
    private Queue queue;

    public UseCaseCardsImpl(ApiDigiPaySdk apiDigiPaySdk, MapperCards mapper, ErrorHandlerRetrofit handler, Queue queue) {
        this.apiDigiPaySdk = apiDigiPaySdk;
        this.mapper = mapper;
        this.handler = handler;
        this.queue = queue;
    }

    @Override
    public Signal<CardsDomain> execute(String ticket) {
        // Creating the Call sends nothing; the request goes out only when the returned signal is
        // enqueued or run, and each call here makes a fresh one.
        return new SignalRetrofit<>(apiDigiPaySdk.cards(ticket), mapper, handler, queue);
    }
}
