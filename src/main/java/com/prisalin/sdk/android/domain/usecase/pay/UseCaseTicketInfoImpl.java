/*
 * Loads ticket information. execute asks the API client for the ticket info call, using the
 * request's URL and ticket. It then wraps that call in a SignalRetrofit with MapperTicketInfo, the
 * error handler and the queue, and the mapper turns the network response into a TicketInfoDomain
 * with indexed image lists.
 */
package com.prisalin.sdk.android.domain.usecase.pay;

import com.prisalin.sdk.android.domain.Signal;
import com.prisalin.sdk.android.domain.model.pay.RequestTicketInfoDomain;
import com.prisalin.sdk.android.domain.model.pay.TicketInfoDomain;
import com.prisalin.sdk.android.domain.usecase.SignalRetrofit;
import com.prisalin.sdk.error.ErrorHandlerRetrofit;
import com.prisalin.sdk.network.ApiDigiPaySdk;
import com.prisalin.sdk.queue.Queue;

public final class UseCaseTicketInfoImpl extends UseCaseTicketInfo {
    private ApiDigiPaySdk apiDigiPaySdk;
    private MapperTicketInfo mapperTicketInfo;
    private ErrorHandlerRetrofit errorHandlerRetrofit;
    private Queue queue;

    public UseCaseTicketInfoImpl(ApiDigiPaySdk apiDigiPaySdk, MapperTicketInfo mapperTicketInfo, ErrorHandlerRetrofit errorHandlerRetrofit,
                                 Queue queue) {
        this.apiDigiPaySdk = apiDigiPaySdk;
        this.mapperTicketInfo = mapperTicketInfo;
        this.errorHandlerRetrofit = errorHandlerRetrofit;
        this.queue = queue;
    }

    @Override
    public Signal<TicketInfoDomain> execute(RequestTicketInfoDomain requestTicketInfoDomain) {
        // The URL and ticket come straight from the request without checks, and the call is built
        // but not run here.
        return new SignalRetrofit<>(apiDigiPaySdk.ticketInfo(requestTicketInfoDomain.getUrl(), requestTicketInfoDomain.getTicket()), mapperTicketInfo, errorHandlerRetrofit, queue);
    }
}
