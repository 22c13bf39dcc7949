/*
 * Receives a payment outcome through Gson. It covers the Result, display values such as color,
 * image, title, amount and message, per-activity details, and redirect settings. All fields are
 * read-only after parsing.
 */
package com.prisalin.sdk.network.model.pay;

import com.google.gson.annotations.SerializedName;
import com.prisalin.sdk.network.model.Result;

import java.util.LinkedHashMap;

public class ResponsePay {

    @SerializedName("result")
    private Result result;

    @SerializedName("status")
    private String status;

    @SerializedName("color")
    private int color;

    @SerializedName("imageId")
    private String imageId;

    @SerializedName("title")
    private String title;

    @SerializedName("amount")
    private int amount;

    @SerializedName("message")
    private String message;

    /**
     * Gson reads the JSON object keys as integers, so a key that is not a number makes parsing
     * fail. LinkedHashMap keeps the entries in the order they appear in the JSON.
     */
    @SerializedName("activityInfo")
    private LinkedHashMap<Integer, LinkedHashMap<String, String>> activityInfo;

    @SerializedName("paymentResult")
    private int paymentResult;

    @SerializedName("messageImageId")
    private String messageImageId;

    @SerializedName("payInfo")
    private String payInfo;

    /**
     * Set to true before Gson fills the object, so a response without autoRedirect still reports
     * true. Only an explicit false turns it off.
     */
    @SerializedName("autoRedirect")
    private boolean autoRedirect = true;

    @SerializedName("redirectDetail")
    private ResponseInAppRedirectDetail redirectDetail;

    public ResponsePay() {
    }

    public Result getResult() {
        return result;
    }

    public String getStatus() {
        return status;
    }

    public int getColor() {
        return color;
    }

    public String getImageId() {
        return imageId;
    }

    public String getTitle() {
        return title;
    }

    public int getAmount() {
        return amount;
    }

    public String getMessage() {
        return message;
    }

    public LinkedHashMap<Integer, LinkedHashMap<String, String>> getActivityInfo() {
        return activityInfo;
    }

    public int getPaymentResult() {
        return paymentResult;
    }

    public String getMessageImageId() {
        return messageImageId;
    }

    public String getPayInfo() {
        return payInfo;
    }

    public boolean isAutoRedirect() {
        return autoRedirect;
    }

    public ResponseInAppRedirectDetail getRedirectDetail() {
        return redirectDetail;
    }
}
