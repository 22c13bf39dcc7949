/*
 * Describes one top-up record parsed by Gson through the public no-argument constructor, using the
 * same JSON keys as TopUp. Every field has an unchecked getter and setter, and toString writes all
 * seventeen fields for logging. It differs from TopUp in holding operatorId as a primitive int and
 * in having a toString of its own.
 */
package com.prisalin.sdk.network.model.pay;

import com.google.gson.annotations.SerializedName;

public class TopUpInfo {

    @SerializedName("imageId")
    private String imageId;

    /**
     * Primitive int, so a missing ownerSide reads as 0, the same as an explicit 0. type, feeCharge
     * and status behave the same way.
     */
    @SerializedName("ownerSide")
    private int ownerSide;

    /**
     * When present, toString below prints it through InternetPackage's own toString, showing
     * amount and durationDescription; when absent it prints null.
     */
    @SerializedName("internetPackage")
    private InternetPackage internetPackage;

    @SerializedName("chargeType")
    private String chargeType;

    @SerializedName("description")
    private String description;

    @SerializedName("trackingCode")
    private String trackingCode;

    /**
     * creationDate and expirationDate are raw long values copied from JSON with no conversion, and
     * a missing key reads as 0.
     */
    @SerializedName("creationDate")
    private long creationDate;

    @SerializedName("type")
    private int type;

    /**
     * Kept as a String, so leading zeros survive parsing unchanged.
     */
    @SerializedName("targetedCellNumber")
    private String targetedCellNumber;

    @SerializedName("topUpDescription")
    private String topUpDescription;

    @SerializedName("productCode")
    private String productCode;

    @SerializedName("feeCharge")
    private int feeCharge;

    @SerializedName("name")
    private String name;

    /**
     * Primitive int, unlike the Integer in TopUp, so a missing operatorId reads as 0. Passing
     * TopUp.getOperatorId() into setOperatorId unboxes it and throws NullPointerException when
     * that value is null.
     */
    @SerializedName("operatorId")
    private int operatorId;

    /**
     * Null when the key is absent. ChargePackage has no import, so it is declared in this same
     * package.
     */
    @SerializedName("chargePackage")
    private ChargePackage chargePackage;

    @SerializedName("expirationDate")
    private long expirationDate;

    @SerializedName("status")
    private int status;
    /**
     * Gson calls this constructor, so fields keep their Java defaults, null or 0, for any key the
     * JSON omits.
     */
    public TopUpInfo() {
    }

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public int getOwnerSide() {
        return ownerSide;
    }

    public void setOwnerSide(int ownerSide) {
        this.ownerSide = ownerSide;
    }

    public String getChargeType() {
        return chargeType;
    }

    public void setChargeType(String chargeType) {
        this.chargeType = chargeType;
    }

    public InternetPackage getInternetPackage() {
        return internetPackage;
    }

    public void setInternetPackage(InternetPackage internetPackage) {
        this.internetPackage = internetPackage;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTrackingCode() {
        return trackingCode;
    }

    public void setTrackingCode(String trackingCode) {
        this.trackingCode = trackingCode;
    }

    public long getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(long creationDate) {
        this.creationDate = creationDate;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTargetedCellNumber() {
        return targetedCellNumber;
    }

    public void setTargetedCellNumber(String targetedCellNumber) {
        this.targetedCellNumber = targetedCellNumber;
    }

    public String getTopUpDescription() {
        return topUpDescription;
    }

    public void setTopUpDescription(String topUpDescription) {
        this.topUpDescription = topUpDescription;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public int getFeeCharge() {
        return feeCharge;
    }

    public void setFeeCharge(int feeCharge) {
        this.feeCharge = feeCharge;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(int operatorId) {
        this.operatorId = operatorId;
    }

    public ChargePackage getChargePackage() {
        return chargePackage;
    }

    public void setChargePackage(ChargePackage chargePackage) {
        this.chargePackage = chargePackage;
    }

    public long getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(long expirationDate) {
        this.expirationDate = expirationDate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Wraps every value in single quotes, numbers included, so an operatorId of 0 prints as
        // '0'. chargePackage prints through whatever toString ChargePackage defines, and any
        // nested object that is null prints as null.
        return "TopUpInfo{" +
                "imageId = '" + imageId + '\'' +
                ",ownerSide = '" + ownerSide + '\'' +
                ",chargeType = '" + chargeType + '\'' +
                ",internetPackage = '" + internetPackage + '\'' +
                ",description = '" + description + '\'' +
                ",trackingCode = '" + trackingCode + '\'' +
                ",creationDate = '" + creationDate + '\'' +
                ",type = '" + type + '\'' +
                ",targetedCellNumber = '" + targetedCellNumber + '\'' +
                ",topUpDescription = '" + topUpDescription + '\'' +
                ",productCode = '" + productCode + '\'' +
                ",feeCharge = '" + feeCharge + '\'' +
                ",name = '" + name + '\'' +
                ",operatorId = '" + operatorId + '\'' +
                ",chargePackage = '" + chargePackage + '\'' +
                ",expirationDate = '" + expirationDate + '\'' +
                ",status = '" + status + '\'' +
                "}";
    }
}
