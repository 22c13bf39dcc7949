/*
 * Carries redirect instructions parsed by Gson: a numeric method plus path, data and text strings,
 * readable only through getters.
 */
package com.prisalin.sdk.network.model.pay;

import com.google.gson.annotations.SerializedName;

public class ResponseInAppRedirectDetail {

    /**
     * Primitive int, so a missing method key reads as 0.
     */
    @SerializedName("method")
    private int method;

    @SerializedName("path")
    private String path;

    @SerializedName("data")
    private String data;

    @SerializedName("text")
    private String text;

    public ResponseInAppRedirectDetail() {
    }

    public String getData() {
        return data;
    }

    public int getMethod() {
        return method;
    }

    public String getText() {
        return text;
    }

    public String getPath() {
        return path;
    }
}
