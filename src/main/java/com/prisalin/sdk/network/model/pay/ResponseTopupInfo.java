/*
 * Receives top-up details through Gson: the Result, the TopUp object, certificate content, a
 * provider code, image identifiers and the wallet balance. Every field has a setter except the
 * balance.
 */
package com.prisalin.sdk.network.model.pay;

import com.google.gson.annotations.SerializedName;
import com.prisalin.sdk.network.model.Result;

import java.util.List;

public class ResponseTopupInfo {

    @SerializedName("result")
    private Result result;

    @SerializedName("topUp")
    private TopUp topUp;

    @SerializedName("certFile")
    private String certFile;

    @SerializedName("pspCode")
    private String pspCode;

    @SerializedName("images")
    private List<String> images;

    /**
     * Starts at -1, and Gson overwrites it only when the key is present, so -1 means the response
     * carried no balance. There is no setter, so only parsing changes it.
     */
    @SerializedName("walletBalance")
    private int walletBalance = -1;

    public ResponseTopupInfo() {
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public TopUp getTopUp() {
        return topUp;
    }

    public void setTopUp(TopUp topUp) {
        this.topUp = topUp;
    }

    public String getCertFile() {
        return certFile;
    }

    public void setCertFile(String certFile) {
        this.certFile = certFile;
    }

    public String getPspCode() {
        return pspCode;
    }

    public void setPspCode(String pspCode) {
        this.pspCode = pspCode;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public int getWalletBalance() {
        return walletBalance;
    }

    @Override
    public String toString() {
        // TopUp defines no toString, so it prints as the class name and hash code from Object.
        return "ResponseTopupInfo{" +
                "result=" + result +
                ", topUp=" + topUp +
                ", certFile='" + certFile + '\'' +
                ", pspCode='" + pspCode + '\'' +
                ", images=" + images +
                ", walletBalance=" + walletBalance +
                '}';
    }
}
