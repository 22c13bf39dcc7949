/*
 * Builds the bank-list Signal for a ticket: execute asks ApiDigiPaySdk for the banks Call and
 * wraps it, together with MapperBanks, the error handler and the shared Queue, in a
 * SignalRetrofit.
 */
package com.prisalin.sdk.android.domain.usecase.bank;

import com.prisalin.sdk.android.domain.Signal;
import com.prisalin.sdk.android.domain.model.bank.BanksDomain;
import com.prisalin.sdk.android.domain.usecase.SignalRetrofit;
import com.prisalin.sdk.error.ErrorHandlerRetrofit;
import com.prisalin.sdk.network.ApiDigiPaySdk;
import com.prisalin.sdk.queue.Queue;

public final class UseCaseBanksImpl extends UseCaseBanks {

    private final MapperBanks mapper;
    private final ErrorHandlerRetrofit errorHandler;
    private ApiDigiPaySdk apiDigiPaySdk;
    private Queue queue;

    public UseCaseBanksImpl(ApiDigiPaySdk apiDigiPaySdk, MapperBanks mapper, ErrorHandlerRetrofit errorHandler, Queue queue) {
        this.apiDigiPaySdk = apiDigiPaySdk;
        this.mapper = mapper;
        this.errorHandler = errorHandler;
        this.queue = queue;
    }

    @Override
    public Signal<BanksDomain> execute(String ticket) {
        // Each execute returns a new, unstarted signal; no request is sent until the caller
        // enqueues or runs it.
        return new SignalRetrofit<>(apiDigiPaySdk.banks(ticket), mapper, errorHandler, queue);
    }
}
