package com.prisalin.sdk.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * The reply to the tac call. It carries the result, a shouldAcceptTac flag, a tacUrl, the allowed
 * gateways with a default, per-key feature entries, a transaction type and the user detail. Every
 * field is read-only once Gson has filled it.
 */
public class ResponseTac {

    @SerializedName("result")
    private Result result;

    /**
     * This is a boxed Boolean that is null when the key is absent, so compare it with
     * Boolean.TRUE.equals instead of unboxing it.
     */
    @SerializedName("shouldAcceptTac")
    private Boolean shouldAcceptTac;

    /**
     * This is a primitive int, so a missing mode and a mode of 0 look the same. defaultGateway
     * behaves the same way, unlike transactionType, which is an Integer and can be null.
     */
    @SerializedName("mode")
    private int mode;

    @SerializedName("tacUrl")
    private String tacUrl;

    @SerializedName("gateways")
    private List<Integer> gateways;

    @SerializedName("defaultGateway")
    private int defaultGateway;

    @SerializedName("features")
    private Map<String, ResponseFeature> features;

    @SerializedName("transactionType")
    private Integer transactionType;

    @SerializedName("userDetail")
    private ResponseUserDetail userDetail;

    public Result getResult() {
        return result;
    }

    public Boolean getShouldAcceptTac() {
        return shouldAcceptTac;
    }

    public int getMode() {
        return mode;
    }

    public String getTacUrl() {
        return tacUrl;
    }

    public List<Integer> getGateways() {
        return gateways;
    }

    public int getDefaultGateway() {
        return defaultGateway;
    }

    public Map<String, ResponseFeature> getFeatures() {
        return features;
    }

    public ResponseUserDetail getUserDetail() {
        return userDetail;
    }

    public Integer getTransactionType() {
        return transactionType;
    }
}
