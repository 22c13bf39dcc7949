/*
 * Gson model of the ticket info reply, holding its result block, the amount, the cert file, two
 * image lists and the wallet balance, all exposed through getters only.
 */
package com.prisalin.sdk.network.model.pay;

import com.google.gson.annotations.SerializedName;
import com.prisalin.sdk.network.model.Result;

import java.util.List;

public class ResponseTicketInfo {

    @SerializedName("result")
    private Result result;

    @SerializedName("amount")
    private int amount;

    @SerializedName("certFile")
    private String certFile;

    /**
     * Null when the key is missing; MapperTicketInfo needs it to be sent.
     */
    @SerializedName("images")
    private List<String> images;

    @SerializedName("ipgImages")
    private List<String> ipgImages;

    /**
     * Gson builds this class through its implicit no-argument constructor, so this initializer
     * runs, and a reply without the key keeps -1 rather than 0.
     */
    @SerializedName("walletBalance")
    private int walletBalance = -1;

    public Result getResult() {
        return result;
    }

    public int getAmount() {
        return amount;
    }

    public String getCertFile() {
        return certFile;
    }

    public List<String> getImages() {
        return images;
    }

    public List<String> getIpgImages() {
        return ipgImages;
    }

    public int getWalletBalance() {
        return walletBalance;
    }
}
