/*
 * Holds what comes back after a purchase attempt: a ResultDomain, status text, a display color,
 * image ids, title, amount, message, a payment result code, pay info, and redirect settings that
 * say whether, where and how to leave the result. All values enter through one sixteen-argument
 * constructor and are read back through getters, with no checks or defaults applied. Many
 * parameters share the String type, so a swapped argument still compiles.
 */
package com.prisalin.sdk.android.domain.model.pay;

import com.prisalin.sdk.android.domain.model.ResultDomain;

import java.util.LinkedHashMap;

public final class ResponsePurchaseDomain {

    private ResultDomain result;
    private String status;
    /**
     * A plain int; no color format is set or checked here.
     */
    private int color;
    private String imageId;
    private String title;
    private int amount;
    private String message;
    /**
     * Outer keys are Integers and inner maps go from String to String. LinkedHashMap keeps
     * insertion order at both levels, so entries read back in the order they were put. The map is
     * kept by reference.
     */
    private LinkedHashMap<Integer, LinkedHashMap<String, String>> activityInfo;
    /**
     * A raw int code, kept apart from the status String; nothing here ties the two together.
     */
    private int paymentResult;
    private String messageImageId;
    private String payInfo;
    /**
     * A primitive boolean, so it defaults to a value and is never null, unlike redirectMethod.
     */
    private boolean autoRedirect;
    private String redirectPath;
    private String redirectText;
    /**
     * Boxed Integer that can be null. ResponsePurchaseRedirectMethodEnum.redirectMethodTypeOf
     * turns null into 0 and so into UNKNOWN, maps 1 to DEEP_LINK and 2 to FORM_POST, and maps any
     * other value, 0 included, to UNKNOWN.
     */
    private Integer redirectMethod;
    private String redirectData;

    public ResponsePurchaseDomain(ResultDomain result, String status, int color, String imageId, String title, int amount, String message, LinkedHashMap<Integer, LinkedHashMap<String, String>> activityInfo, int paymentResult, String messageImageId, String payInfo, boolean autoRedirect, String redirectPath, String redirectText, Integer redirectMethod, String redirectData) {
        this.result = result;
        this.status = status;
        this.color = color;
        this.imageId = imageId;
        this.title = title;
        this.amount = amount;
        this.message = message;
        this.activityInfo = activityInfo;
        this.paymentResult = paymentResult;
        this.messageImageId = messageImageId;
        this.payInfo = payInfo;
        this.autoRedirect = autoRedirect;
        this.redirectPath = redirectPath;
        this.redirectText = redirectText;
        this.redirectMethod = redirectMethod;
        this.redirectData = redirectData;
    }

    public String getRedirectData() {
        return redirectData;
    }

    public Integer getRedirectMethod() {
        return redirectMethod;
    }

    public ResultDomain getResult() {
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

    public String getRedirectPath() {
        return redirectPath;
    }

    public String getRedirectText() {
        return redirectText;
    }
}
