/*
 * Holds one bill payment record: amount and fee, identifiers (bill, pay, tracking code, rrn), a
 * display name and image id, creation time, an outcome code, source and message. The class is
 * final and every value comes in through one twelve-argument constructor, with getters only. Eight
 * of those parameters are Strings, so swapping two of them still compiles; callers must keep the
 * order.
 */
package com.prisalin.sdk.android.domain.model.pay;

public final class BillDomain {
    /**
     * Amount and fee are separate ints; nothing here adds them or checks their sign.
     */
    private int amount;
    private String imageId;
    private int feeCharge;
    private String billId;
    private String name;
    private String trackingCode;
    private String payId;
    /**
     * A primitive long, unlike the boxed Long date in PurchaseDomain, so it can never be null.
     */
    private long creationDate;
    /**
     * A raw int code; no mapping to a named outcome is done in this class.
     */
    private int paymentResult;
    private String source;
    private String message;
    private String rrn;

    public BillDomain(int amount, String imageId, int feeCharge, String billId, String name, String trackingCode, String payId, long creationDate, int paymentResult, String source, String message, String rrn) {
        this.amount = amount;
        this.imageId = imageId;
        this.feeCharge = feeCharge;
        this.billId = billId;
        this.name = name;
        this.trackingCode = trackingCode;
        this.payId = payId;
        this.creationDate = creationDate;
        this.paymentResult = paymentResult;
        this.source = source;
        this.message = message;
        this.rrn = rrn;
    }

    public int getAmount() {
        return amount;
    }

    public String getImageId() {
        return imageId;
    }

    public int getFeeCharge() {
        return feeCharge;
    }

    public String getBillId() {
        return billId;
    }

    public String getName() {
        return name;
    }

    public String getTrackingCode() {
        return trackingCode;
    }

    public String getPayId() {
        return payId;
    }

    public long getCreationDate() {
        return creationDate;
    }

    public int getPaymentResult() {
        return paymentResult;
    }

    public String getSource() {
        return source;
    }

    public String getMessage() {
        return message;
    }

    public String getRrn() {
        return rrn;
    }
}
