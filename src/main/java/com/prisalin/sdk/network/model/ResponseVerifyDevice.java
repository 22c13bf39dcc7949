package com.prisalin.sdk.network.model;

import com.google.gson.annotations.SerializedName;

public class ResponseVerifyDevice {

    @SerializedName("result")
    private Result result;

    /**
     * A primitive, so a missing key reads as not verified.
     */
    @SerializedName("verified")
    private boolean verified;

    public Result getResult() {
        return result;
    }

    public boolean isVerified() {
        return verified;
    }
}
