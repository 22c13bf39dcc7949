package com.prisalin.sdk.network.model;

/**
 * The device inquiry body has the same shape as RequestTac: the device under a "device" key.
 */
public class RequestDeviceInquiry extends RequestTac {

    public RequestDeviceInquiry(Device device) {
        super(device);
    }
}
