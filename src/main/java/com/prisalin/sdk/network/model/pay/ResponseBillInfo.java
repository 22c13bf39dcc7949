/*
 * Receives bill details through Gson: the Result status, a list of image identifiers, the wallet
 * balance, the BillInfo object, certificate content and a provider code. Each field has a getter
 * and a setter.
 */
package com.prisalin.sdk.network.model.pay;

import com.google.gson.annotations.SerializedName;
import com.prisalin.sdk.network.model.Result;

import java.util.List;

public class ResponseBillInfo {

    @SerializedName("result")
    private Result result;

    /**
     * Null, not empty, when the key is absent, because Gson leaves unmatched fields at their
     * initial value.
     */
    @SerializedName("images")
    private List<String> images;

    /**
     * Primitive int, so a missing walletBalance key reads as 0. Unlike ResponseTopupInfo, there is
     * no -1 default to mark an absent balance.
     */
    @SerializedName("walletBalance")
    private int walletBalance;

    @SerializedName("billInfo")
    private BillInfo billInfo;

    @SerializedName("certFile")
    private String certFile;

    @SerializedName("pspCode")
    private String pspCode;

    public ResponseBillInfo() {
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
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

    public void setWalletBalance(int walletBalance) {
        this.walletBalance = walletBalance;
    }

    public BillInfo getBillInfo() {
        return billInfo;
    }

    public void setBillInfo(BillInfo billInfo) {
        this.billInfo = billInfo;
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

    @Override
    public String toString() {
        // Quotes every value, including the integer balance.
        return "ResponseBillInfo{" +
                "result = '" + result + '\'' +
                ",images = '" + images + '\'' +
                ",walletBalance = '" + walletBalance + '\'' +
                ",billInfo = '" + billInfo + '\'' +
                ",certFile = '" + certFile + '\'' +
                ",pspCode = '" + pspCode + '\'' +
                "}";
    }
}
