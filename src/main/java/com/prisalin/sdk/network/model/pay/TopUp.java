/*
 * Describes one top-up record as parsed by Gson, using the implicit no-argument constructor, so
 * every field starts at null or zero until a matching JSON key overwrites it. It uses the same
 * seventeen JSON keys as TopUpInfo but holds operatorId as a boxed Integer and has no toString.
 * Each field has a plain getter and setter with no checks, so values are only as valid as the JSON
 * or caller that supplied them.
 */
package com.prisalin.sdk.network.model.pay;

import com.google.gson.annotations.SerializedName;

public class TopUp {

    /**
     * Primitive int, so a missing feeCharge reads as 0.
     */
    @SerializedName("feeCharge")
    private int feeCharge;

    @SerializedName("name")
    private String name;

    /**
     * Both dates are raw long values copied from JSON with no conversion here, and a missing key
     * reads as 0.
     */
    @SerializedName("expirationDate")
    private long expirationDate;

    @SerializedName("creationDate")
    private long creationDate;

    /**
     * Kept as a String, so leading zeros and any formatting in the JSON survive unchanged.
     */
    @SerializedName("targetedCellNumber")
    private String targetedCellNumber;

    @SerializedName("productCode")
    private String productCode;

    /**
     * Boxed Integer, so a missing operatorId stays null rather than 0. Unboxing it into an int
     * without a check throws NullPointerException.
     */
    @SerializedName("operatorId")
    private Integer operatorId;

    @SerializedName("trackingCode")
    private String trackingCode;

    /**
     * The record can carry both chargePackage and internetPackage; each is null when its key is
     * absent.
     */
    @SerializedName("chargePackage")
    private ChargePackage chargePackage;

    @SerializedName("internetPackage")
    private InternetPackage internetPackage;

    @SerializedName("chargeType")
    private String chargeType;

    @SerializedName("imageId")
    private String imageId;

    /**
     * type, ownerSide and status are primitive ints, so a missing key reads as 0, the same as an
     * explicit 0.
     */
    @SerializedName("type")
    private int type;

    @SerializedName("description")
    private String description;

    @SerializedName("topUpDescription")
    private String topUpDescription;

    @SerializedName("ownerSide")
    private int ownerSide;

    @SerializedName("status")
    private int status;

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

    public long getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(long expirationDate) {
        this.expirationDate = expirationDate;
    }

    public long getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(long creationDate) {
        this.creationDate = creationDate;
    }

    public String getTargetedCellNumber() {
        return targetedCellNumber;
    }

    public void setTargetedCellNumber(String targetedCellNumber) {
        this.targetedCellNumber = targetedCellNumber;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public Integer getOperatorId() {
        return operatorId;
    }

    /**
     * Accepts null, which the int-typed setter in TopUpInfo cannot.
     */
    public void setOperatorId(Integer operatorId) {
        this.operatorId = operatorId;
    }

    public String getTrackingCode() {
        return trackingCode;
    }

    public void setTrackingCode(String trackingCode) {
        this.trackingCode = trackingCode;
    }

    public ChargePackage getChargePackage() {
        return chargePackage;
    }

    public void setChargePackage(ChargePackage chargePackage) {
        this.chargePackage = chargePackage;
    }

    public InternetPackage getInternetPackage() {
        return internetPackage;
    }

    public void setInternetPackage(InternetPackage internetPackage) {
        this.internetPackage = internetPackage;
    }

    public String getChargeType() {
        return chargeType;
    }

    public void setChargeType(String chargeType) {
        this.chargeType = chargeType;
    }

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTopUpDescription() {
        return topUpDescription;
    }

    public void setTopUpDescription(String topUpDescription) {
        this.topUpDescription = topUpDescription;
    }

    public int getOwnerSide() {
        return ownerSide;
    }

    public void setOwnerSide(int ownerSide) {
        this.ownerSide = ownerSide;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
