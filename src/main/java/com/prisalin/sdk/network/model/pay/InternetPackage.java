/*
 * Holds an internet package's amount and duration text as read from or written to JSON by Gson.
 */
package com.prisalin.sdk.network.model.pay;

import com.google.gson.annotations.SerializedName;

public class InternetPackage {


    /**
     * Primitive int, so a missing amount key reads as 0.
     */
    @SerializedName("amount")
    private int amount;

    @SerializedName("durationDescription")
    private String durationDescription;

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getDurationDescription() {
        return durationDescription;
    }

    /**
     * Writes durationDescription even though the method name leaves out Description.
     */
    public void setDuration(String durationDescription) {
        this.durationDescription = durationDescription;
    }

    @Override
    public String toString() {
        return "InternetPackage{" +
                "amount=" + amount +
                ", durationDescription='" + durationDescription + '\'' +
                '}';
    }
}
