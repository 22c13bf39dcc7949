/*
 * The body of the verifyOtp call: the feature list and the SMS code, sent as "features" and
 * "smsToken".
 */
package com.prisalin.sdk.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RequestVerifyOtp {
    @SerializedName("features")
    List<String> features;
    @SerializedName("smsToken")
    String smsToken;

    public RequestVerifyOtp(List<String> features, String smsToken) {
        this.features = features;
        this.smsToken = smsToken;
    }
}
