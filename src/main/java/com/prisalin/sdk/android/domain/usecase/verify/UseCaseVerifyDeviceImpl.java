/*
 * Verifies a device by turning the domain request into a RequestVerifyDevice that holds the device
 * description and a device token, then sending it with the ticket. The call is wrapped in a
 * SignalRetrofit with the stored mapper, error handler and queue. Its body matches the device
 * inquiry one, plus the device token.
 */
package com.prisalin.sdk.android.domain.usecase.verify;

import com.prisalin.sdk.android.domain.Signal;
import com.prisalin.sdk.android.domain.model.RequestVerifyDeviceDomain;
import com.prisalin.sdk.android.domain.model.ResponseVerifyDeviceDomain;
import com.prisalin.sdk.android.domain.usecase.Mapper;
import com.prisalin.sdk.android.domain.usecase.SignalRetrofit;
import com.prisalin.sdk.error.ErrorHandlerRetrofit;
import com.prisalin.sdk.network.ApiDigiPaySdk;
import com.prisalin.sdk.network.model.Device;
import com.prisalin.sdk.network.model.RequestVerifyDevice;
import com.prisalin.sdk.network.model.ResponseVerifyDevice;
import com.prisalin.sdk.queue.Queue;

public final class UseCaseVerifyDeviceImpl extends UseCaseVerifyDevice {

    /**
     * Set once by the constructor and reused by every execute call.
     */
    private ApiDigiPaySdk apiDigiPaySdk;
    private Mapper<ResponseVerifyDevice, ResponseVerifyDeviceDomain> mapper;
    private ErrorHandlerRetrofit handler;
    private Queue queue;

    public UseCaseVerifyDeviceImpl(ApiDigiPaySdk apiDigiPaySdk, Mapper<ResponseVerifyDevice, ResponseVerifyDeviceDomain> mapper, ErrorHandlerRetrofit handler, Queue queue) {
        this.apiDigiPaySdk = apiDigiPaySdk;
        this.mapper = mapper;
        this.handler = handler;
        this.queue = queue;
    }

    /**
     * The nine Device arguments are positional and must follow the Device constructor's order. The
     * token comes after the Device, as RequestVerifyDevice's second argument. getDeviceDomain() is
     * read for each field and must be non-null.
     */
    @Override
    public Signal<ResponseVerifyDeviceDomain> execute(RequestVerifyDeviceDomain verifyDevice) {
        return new SignalRetrofit<>(apiDigiPaySdk.verifyDevice(verifyDevice.getTicket(),
                new RequestVerifyDevice(
                        new Device(
                                verifyDevice.getDeviceDomain().getManufacture(),
                                verifyDevice.getDeviceDomain().getAppVersion(),
                                verifyDevice.getDeviceDomain().getDeviceAPI(),
                                verifyDevice.getDeviceDomain().getOsVersion(),
                                verifyDevice.getDeviceDomain().getDeviceModel(),
                                verifyDevice.getDeviceDomain().getOsName(),
                                verifyDevice.getDeviceDomain().getDeviceId(),
                                verifyDevice.getDeviceDomain().getDisplaySize(),
                                verifyDevice.getDeviceDomain().getBrand()),
                        verifyDevice.getDeviceToken()
                )), mapper,handler,queue);
    }
}
