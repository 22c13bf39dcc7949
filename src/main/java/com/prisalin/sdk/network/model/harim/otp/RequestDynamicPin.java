/*
 * Builds the request body for a dynamic PIN call. The constructor takes every value once, and Gson
 * serializes the fields under their annotated keys, with no setters to change them later.
 */
package com.prisalin.sdk.network.model.harim.otp;

import com.google.gson.annotations.SerializedName;

public class RequestDynamicPin {

    public RequestDynamicPin(Long amount, String certFile, PanDto panDto, Integer transactionType) {
        this.amount = amount;
        this.certFile = certFile;
        this.panDto = panDto;
        this.transactionType = transactionType;
    }

    /**
     * amount and transactionType are boxed Long and Integer, so a null passed to the constructor
     * stays null instead of turning into zero.
     */
    @SerializedName("amount")
    private Long amount;

    @SerializedName("certFile")
    private String certFile;

    /**
     * Written under the JSON key pan, not panDto.
     */
    @SerializedName("pan")
    private PanDto panDto;

    @SerializedName("transactionType")
    private Integer transactionType;

    public Long getAmount() {
        return amount;
    }

    public String getCertFile() {
        return certFile;
    }

    public PanDto getPanDto() {
        return panDto;
    }

    public Integer getTransactionType() {
        return transactionType;
    }

    @Override
    public String toString() {
        return "RequestDynamicPin{" +
                "amount=" + amount +
                ", certFile='" + certFile + '\'' +
                ", panDto=" + panDto +
                ", transactionType=" + transactionType +
                '}';
    }
}
