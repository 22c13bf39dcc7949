/*
 * Sends a device inquiry by turning the domain request's ticket and device data into a network
 * call. That call is wrapped in a SignalRetrofit together with the stored mapper, error handler
 * and queue. The mapper converts the ResponseDeviceInquiry into the domain answer that carries the
 * should-verify flag.
 */
package com.prisalin.sdk.android.domain.usecase.verify;

import com.prisalin.sdk.android.domain.Signal;
import com.prisalin.sdk.android.domain.model.RequestDeviceInquiryDomain;
import com.prisalin.sdk.android.domain.model.ResponseDeviceInquiryDomain;
import com.prisalin.sdk.android.domain.usecase.Mapper;
import com.prisalin.sdk.android.domain.usecase.SignalRetrofit;
import com.prisalin.sdk.error.ErrorHandlerRetrofit;
import com.prisalin.sdk.network.ApiDigiPaySdk;
import com.prisalin.sdk.network.model.Device;
import com.prisalin.sdk.network.model.RequestDeviceInquiry;
import com.prisalin.sdk.network.model.ResponseDeviceInquiry;
import com.prisalin.sdk.queue.Queue;

public final class UseCaseGetVerifyStatusImpl extends UseCaseGetVerifyStatus {

    /**
     * These collaborators are set once in the constructor and shared by every execute call;
     * nothing here checks them for null.
     */
    private ApiDigiPaySdk apiDigiPaySdk;
    private Mapper<ResponseDeviceInquiry, ResponseDeviceInquiryDomain> mapper;
    private ErrorHandlerRetrofit handler;
    private Queue queue;

    public UseCaseGetVerifyStatusImpl(ApiDigiPaySdk apiDigiPaySdk, Mapper<ResponseDeviceInquiry, ResponseDeviceInquiryDomain> mapper, ErrorHandlerRetrofit handler, Queue queue) {
        this.apiDigiPaySdk = apiDigiPaySdk;
        this.mapper = mapper;
        this.handler = handler;
        this.queue = queue;
    }

    /**
     * The ticket is passed beside the body. The nine device fields are copied into Device by
     * position, so reordering them would put values into the wrong fields. Each field is read
     * through getDeviceDomain(), which must not be null.
     */
    @Override
    public Signal<ResponseDeviceInquiryDomain> execute(RequestDeviceInquiryDomain deviceInquiry) {
        return new SignalRetrofit<>(apiDigiPaySdk.deviceInquery(deviceInquiry.getTicket(),
                new RequestDeviceInquiry(
                        new Device(
                                deviceInquiry.getDeviceDomain().getManufacture(),
                                deviceInquiry.getDeviceDomain().getAppVersion(),
                                deviceInquiry.getDeviceDomain().getDeviceAPI(),
                                deviceInquiry.getDeviceDomain().getOsVersion(),
                                deviceInquiry.getDeviceDomain().getDeviceModel(),
                                deviceInquiry.getDeviceDomain().getOsName(),
                                deviceInquiry.getDeviceDomain().getDeviceId(),
                                deviceInquiry.getDeviceDomain().getDisplaySize(),
                                deviceInquiry.getDeviceDomain().getBrand())
                )), mapper,handler,queue);
    }
}
