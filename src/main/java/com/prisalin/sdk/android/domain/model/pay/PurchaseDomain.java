/*
 * Holds one purchase record: amount, tracking code, rrn, image id, business name, date, source,
 * message and an int payment status. Values are set once by the constructor and read through
 * getters. The nested Status enum names two outcomes, while paymentStatus stays a plain int.
 */
package com.prisalin.sdk.android.domain.model.pay;

public final class PurchaseDomain {

    public enum Status {
        SUCCESS,FAILED
    }

    private int amount;
    private String trackingCode;
    private String rrn;
    private String imageId;
    private String businessName;
    /**
     * A boxed Long, so it can be null; unboxing a null into a long throws NullPointerException.
     */
    private Long date;
    private String source;
    private String message;
    /**
     * No conversion between this int and Status happens in this class.
     */
    private int paymentStatus;

    public PurchaseDomain(int amount, String trackingCode, String rrn, String imageId, String businessName, Long date, String source, String message, int paymentStatus) {
        this.amount = amount;
        this.trackingCode = trackingCode;
        this.rrn = rrn;
        this.imageId = imageId;
        this.businessName = businessName;
        this.date = date;
        this.source = source;
        this.message = message;
        this.paymentStatus = paymentStatus;
    }

    public int getAmount() {
        return amount;
    }

    public String getTrackingCode() {
        return trackingCode;
    }

    public String getRrn() {
        return rrn;
    }

    public String getImageId() {
        return imageId;
    }

    public String getBusinessName() {
        return businessName;
    }

    public Long getDate() {
        return date;
    }

    public String getSource() {
        return source;
    }

    public String getMessage() {
        return message;
    }

    public int getPaymentStatus() {
        return paymentStatus;
    }
}
