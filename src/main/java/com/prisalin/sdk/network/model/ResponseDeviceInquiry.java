/*
 * The reply to deviceInquery: a result object plus a shouldVerify flag. Its setters let either
 * value be replaced after parsing.
 */
package com.prisalin.sdk.network.model;

import com.google.gson.annotations.SerializedName;

public class ResponseDeviceInquiry {

    @SerializedName("result")
    private Result result;

    /**
     * This is a primitive, so a reply without this key reads as false rather than as missing.
     */
    @SerializedName("shouldVerify")
    private boolean shouldVerify;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public boolean isShouldVerify() {
        return shouldVerify;
    }

    public void setShouldVerify(boolean shouldVerify) {
        this.shouldVerify = shouldVerify;
    }

    @Override
    public String toString() {
        return
                "ResponseDeviceInquiry{" +
                        "result = '" + result + '\'' +
                        ",shouldVerify = '" + shouldVerify + '\'' +
                        "}";
    }
}
