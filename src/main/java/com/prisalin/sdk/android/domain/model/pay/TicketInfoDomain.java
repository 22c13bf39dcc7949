/*
 * Holds ticket details: a ResultDomain, the amount, a certFile, the wallet balance and two image
 * lists, one general and one for ipg. Values are set once by the constructor and read through
 * getters. toString prints every field, with certFile in single quotes.
 */
package com.prisalin.sdk.android.domain.model.pay;

import com.prisalin.sdk.android.domain.model.ResultDomain;

import java.util.List;

public final class TicketInfoDomain {
    private ResultDomain result;
    private int amount;
    private String certFile;
    /**
     * Both image lists are kept by reference; a null list stays null.
     */
    private List<ImageDomain> images;
    /**
     * Kept beside amount, but nothing here compares the balance with the amount.
     */
    private int walletBalance;
    private List<ImageDomain> ipgImages;

    public TicketInfoDomain(ResultDomain result, int amount, String certFile, List<ImageDomain> images, int walletBalance, List<ImageDomain> ipgImages) {
        this.result = result;
        this.amount = amount;
        this.certFile = certFile;
        this.images = images;
        this.walletBalance = walletBalance;
        this.ipgImages = ipgImages;
    }

    public ResultDomain getResult() {
        return result;
    }

    public int getAmount() {
        return amount;
    }

    public String getCertFile() {
        return certFile;
    }

    public List<ImageDomain> getImages() {
        return images;
    }

    public int getWalletBalance() {
        return walletBalance;
    }

    public List<ImageDomain> getIpgImages() {
        return ipgImages;
    }

    /**
     * result and the lists print through their own toString, and any null field prints as the word
     * null.
     */
    @Override
    public String toString() {
        return "TicketInfoDomain{" +
                "result=" + result +
                ", amount=" + amount +
                ", certFile='" + certFile + '\'' +
                ", images=" + images +
                ", walletBalance=" + walletBalance +
                ", ipgImages=" + ipgImages +
                '}';
    }
}
