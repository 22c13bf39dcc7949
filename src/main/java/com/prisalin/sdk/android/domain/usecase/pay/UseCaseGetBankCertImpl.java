/*
 * Fetches a bank certificate. execute passes the request's ticket and cert file to the API
 * client's certFile call. It then wraps that call in a SignalRetrofit with the identity
 * MapperCertBank and the error handler and queue given at construction, so mapping leaves the
 * response string unchanged.
 */
package com.prisalin.sdk.android.domain.usecase.pay;

import com.prisalin.sdk.android.domain.Signal;
import com.prisalin.sdk.android.domain.model.bank.RequestCertFileDomain;
import com.prisalin.sdk.android.domain.usecase.SignalRetrofit;
import com.prisalin.sdk.error.ErrorHandlerRetrofit;
import com.prisalin.sdk.network.ApiDigiPaySdk;
import com.prisalin.sdk.queue.Queue;

public final class UseCaseGetBankCertImpl extends UseCaseGetBankCert {
    private ApiDigiPaySdk apiDigiPaySdk;
    private MapperCertBank mapperCertBank;
    private ErrorHandlerRetrofit errorHandler;
    private Queue queue;

    public UseCaseGetBankCertImpl(ApiDigiPaySdk apiDigiPaySdk, MapperCertBank mapperCertBank, ErrorHandlerRetrofit errorHandler,
                                  Queue queue) {
        this.apiDigiPaySdk = apiDigiPaySdk;
        this.mapperCertBank = mapperCertBank;
        this.errorHandler = errorHandler;
        this.queue = queue;
    }

    @Override
    public Signal<String> execute(RequestCertFileDomain requestCertFileDomain) {
        // Building the call does not send it; execute never calls execute or enqueue on it.
        return new SignalRetrofit<>(apiDigiPaySdk.certFile(requestCertFileDomain.getTicket(), requestCertFileDomain.getCertFile()), mapperCertBank, errorHandler, queue);
    }
}
