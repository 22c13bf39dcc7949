/*
 * Fetches TAC status by turning the domain request into a network RequestTac and handing the
 * resulting API call to a SignalRetrofit. The constructor stores the API, mapper, error handler
 * and queue, and every execute call reuses them. The mapper is the piece given to SignalRetrofit
 * for turning a ResponseTac into a ResponseTacDomain.
 */
package com.prisalin.sdk.android.domain.usecase.tac;

import com.prisalin.sdk.android.domain.Signal;
import com.prisalin.sdk.android.domain.model.RequestTacDomain;
import com.prisalin.sdk.android.domain.model.ResponseTacDomain;
import com.prisalin.sdk.android.domain.usecase.Mapper;
import com.prisalin.sdk.android.domain.usecase.SignalRetrofit;
import com.prisalin.sdk.error.ErrorHandlerRetrofit;
import com.prisalin.sdk.network.ApiDigiPaySdk;
import com.prisalin.sdk.network.model.Device;
import com.prisalin.sdk.network.model.RequestTac;
import com.prisalin.sdk.network.model.ResponseTac;
import com.prisalin.sdk.queue.Queue;

public final class UseCaseTacStatusImpl extends UseCaseGetTacStatus {

    private ApiDigiPaySdk apiDigiPaySdk;
    private Mapper<ResponseTac, ResponseTacDomain> mapper;
    private ErrorHandlerRetrofit handler;
    private Queue queue;

    public UseCaseTacStatusImpl(ApiDigiPaySdk apiDigiPaySdk, Mapper<ResponseTac, ResponseTacDomain> mapper, ErrorHandlerRetrofit handler, Queue queue) {
        this.apiDigiPaySdk = apiDigiPaySdk;
        this.mapper = mapper;
        this.handler = handler;
        this.queue = queue;
    }

    /**
     * The ticket goes as a separate argument. The nine device fields are copied one by one into
     * Device, whose constructor takes them by position, so the order here must match it.
     * getDeviceDomain() is called for each field and must not return null.
     */
    @Override
    public Signal<ResponseTacDomain> execute(RequestTacDomain requestTac) {
        return new SignalRetrofit<>(apiDigiPaySdk.tac(requestTac.getTicket(), new RequestTac(new Device(
                        requestTac.getDeviceDomain().getManufacture(),
                        requestTac.getDeviceDomain().getAppVersion(),
                        requestTac.getDeviceDomain().getDeviceAPI(),
                        requestTac.getDeviceDomain().getOsVersion(),
                        requestTac.getDeviceDomain().getDeviceModel(),
                        requestTac.getDeviceDomain().getOsName(),
                        requestTac.getDeviceDomain().getDeviceId(),
                        requestTac.getDeviceDomain().getDisplaySize(),
                        requestTac.getDeviceDomain().getBrand()))), mapper,handler,queue);
    }
}
