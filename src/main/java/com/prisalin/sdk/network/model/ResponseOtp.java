/*
 * The reply to requestOtp, carrying only a result object.
 */
package com.prisalin.sdk.network.model;

import com.google.gson.annotations.SerializedName;

public class ResponseOtp {

    @SerializedName("result")
    private Result result;

    public Result getResult() {
        return result;
    }

}
