/*
 * Converts a RequestDynamicPinDomain into the network RequestDynamicPin and wraps ApiDigiPaySdk's
 * harim Call in a SignalRetrofit with MapperHarim, the error handler and the queue. The ticket
 * travels as a separate argument to harim rather than inside RequestDynamicPin.
 */
package com.prisalin.sdk.android.domain.usecase.harim;

import com.prisalin.sdk.android.domain.Signal;
import com.prisalin.sdk.android.domain.model.harim.otp.RequestDynamicPinDomain;
import com.prisalin.sdk.android.domain.model.harim.otp.ResponseDynamicPinDomain;
import com.prisalin.sdk.android.domain.usecase.SignalRetrofit;
import com.prisalin.sdk.error.ErrorHandlerRetrofit;
import com.prisalin.sdk.network.ApiDigiPaySdk;
import com.prisalin.sdk.network.model.harim.otp.PanDto;
import com.prisalin.sdk.network.model.harim.otp.RequestDynamicPin;
import com.prisalin.sdk.queue.Queue;

public class UseCaseHarimImpl extends UseCaseHarim {
    private final ApiDigiPaySdk apiDigiPaySdk;
    private final MapperHarim mapper;
    private final ErrorHandlerRetrofit handler;
    private final Queue queue;

    public UseCaseHarimImpl(ApiDigiPaySdk apiDigiPaySdk, MapperHarim mapper, ErrorHandlerRetrofit handler, Queue queue) {
        this.apiDigiPaySdk = apiDigiPaySdk;
        this.mapper = mapper;
        this.handler = handler;
        this.queue = queue;
    }

    @Override
    public Signal<ResponseDynamicPinDomain> execute(RequestDynamicPinDomain requestDynamicPinDomain) {
        // Amount, cert file and transaction type copy straight across. The PAN's type is flattened
        // from an object to its getType value, and getPanDto must be non-null since it is read
        // three times.
        return new SignalRetrofit<>(apiDigiPaySdk.harim(new RequestDynamicPin(requestDynamicPinDomain.getAmount(),
                requestDynamicPinDomain.getCertFile(),
                new PanDto(requestDynamicPinDomain.getPanDto().getExpireDate(),
                        requestDynamicPinDomain.getPanDto().getType().getType(),
                        requestDynamicPinDomain.getPanDto().getValue()),
                requestDynamicPinDomain.getTransactionType()),
                requestDynamicPinDomain.getTicket()), mapper, handler, queue);
    }
}
