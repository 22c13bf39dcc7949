package com.prisalin.sdk.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * The device under a "device" key, with the device token beside it.
 */
public class RequestVerifyDevice {

    @SerializedName("device")
    private Device device;

    @SerializedName("deviceToken")
    private String deviceToken;

    public RequestVerifyDevice(Device device, String deviceToken) {
        this.device = device;
        this.deviceToken = deviceToken;
    }

    public Device getDevice() {
        return device;
    }

    public String getDeviceToken() {
        return deviceToken;
    }
}
