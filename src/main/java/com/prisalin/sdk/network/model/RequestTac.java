/*
 * The body of the tac call, wrapping one Device under the JSON key "device".
 */
package com.prisalin.sdk.network.model;

import com.google.gson.annotations.SerializedName;

public class RequestTac {

    @SerializedName("device")
    private Device device;

    public RequestTac(Device device) {
        this.device = device;
    }

    public Device getDevice() {
        return device;
    }
}
