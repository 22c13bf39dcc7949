/*
 * Holds two URLs read from the reply, infoUrl and payUrl; each is null when its key is absent.
 */
package com.prisalin.sdk.network.model;

import com.google.gson.annotations.SerializedName;

public class ResponseMetaData {

    @SerializedName("infoUrl")
    private String infoUrl;

    @SerializedName("payUrl")
    private String payUrl;

    public String getInfoUrl() {
        return infoUrl;
    }

    public String getPayUrl() {
        return payUrl;
    }
}
