/*
 * Performs a payment. execute converts the domain purchase request into the network RequestPay
 * body and sends it through the API client to the request's own URL. It then wraps the resulting
 * call in a SignalRetrofit with MapperPay, the error handler and the queue, and returns that as a
 * Signal.
 */
package com.prisalin.sdk.android.domain.usecase.pay;

import com.prisalin.sdk.android.domain.Signal;
import com.prisalin.sdk.android.domain.model.pay.RequestPurchaseDomain;
import com.prisalin.sdk.android.domain.model.pay.ResponsePurchaseDomain;
import com.prisalin.sdk.android.domain.usecase.SignalRetrofit;
import com.prisalin.sdk.error.ErrorHandlerRetrofit;
import com.prisalin.sdk.network.ApiDigiPaySdk;
import com.prisalin.sdk.network.model.pay.RequestPay;
import com.prisalin.sdk.network.model.pay.ResponsePay;
import com.prisalin.sdk.network.model.pay.Source;
import com.prisalin.sdk.queue.Queue;

import retrofit2.Call;

public final class UseCasePayImpl extends UseCasePay {
    private ApiDigiPaySdk apiDigiPaySdk;
    private final MapperPay mapper;
    private final ErrorHandlerRetrofit handler;
    private Queue queue;

    public UseCasePayImpl(ApiDigiPaySdk apiDigiPaySdk,MapperPay mapper, ErrorHandlerRetrofit handler,
                          Queue queue) {
        this.apiDigiPaySdk=apiDigiPaySdk;
        this.mapper = mapper;
        this.handler = handler;
        this.queue = queue;
    }

    @Override
    public Signal<ResponsePurchaseDomain> execute(RequestPurchaseDomain purchaseRequest) {
        // The body carries the ticket, cert file, optional source, encrypted PIN data and pay
        // type, and the ticket is also passed as a separate argument. A null source stays null;
        // otherwise its prefix, expire date, postfix, type and value are copied in that order.
        Call<ResponsePay> responsePayCall = apiDigiPaySdk.pay(purchaseRequest.getUrl(), new RequestPay(purchaseRequest.getTicket(),
                purchaseRequest.getCertFile(), purchaseRequest.getSource() != null ? new Source(purchaseRequest.getSource().getPrefix(), purchaseRequest.getSource().getExpireDate(),
                purchaseRequest.getSource().getPostfix(), purchaseRequest.getSource().getType(), purchaseRequest.getSource().getValue()) : null, purchaseRequest
                .getEncryptedPinDto(), purchaseRequest.getPayType()), purchaseRequest.getTicket());
        // The call is only built here; execute never calls execute or enqueue on it.
        return new SignalRetrofit<>(responsePayCall, mapper, handler, queue);
    }
}
