/*
 * Describes one saved card as parsed by Gson from JSON. Setters let callers rewrite the prefix,
 * postfix, expiry and index, while the holder, bank, image and color fields stay read-only after
 * parsing.
 */
package com.prisalin.sdk.network.model.card;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CardsItem {
    public CardsItem() {
    }

    @SerializedName("prefix")
    private String prefix;

    @SerializedName("expireDate")
    private String expireDate;

    @SerializedName("postfix")
    private String postfix;

    @SerializedName("cardIndex")
    private String cardIndex;

    @SerializedName("cardHolder")
    private String cardHolder;

    @SerializedName("bankName")
    private String bankName;

    /**
     * The JSON key imageId lands in imageIdPattern, not in the field named imageId, and
     * getImageIdPattern returns it.
     */
    @SerializedName("imageId")
    private String imageIdPattern;

    /**
     * The JSON key logoImageId lands in this field, so getImageId returns the logo value; keep
     * both mappings in mind when renaming either field.
     */
    @SerializedName("logoImageId")
    private String imageId;

    @SerializedName("colorRange")
    private List<Integer> colorRange;

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public String getPostfix() {
        return postfix;
    }

    public void setPostfix(String postfix) {
        this.postfix = postfix;
    }

    public String getCardIndex() {
        return cardIndex;
    }

    public void setCardIndex(String cardIndex) {
        this.cardIndex = cardIndex;
    }

    public String getCardHolder() {
        return cardHolder;
    }

    public String getBankName() {
        return bankName;
    }

    public String getImageIdPattern() {
        return imageIdPattern;
    }

    public String getImageId() {
        return imageId;
    }

    public List<Integer> getColorRange() {
        return colorRange;
    }

    @Override
    public String toString() {
        // Labels the two image fields by their JSON keys, so the imageId shown in logs is the
        // imageIdPattern field and logoImageId is the imageId field.
        return "CardsItem{" +
                "prefix='" + prefix + '\'' +
                ", expireDate='" + expireDate + '\'' +
                ", postfix='" + postfix + '\'' +
                ", cardIndex='" + cardIndex + '\'' +
                ", cardHolder='" + cardHolder + '\'' +
                ", bankName='" + bankName + '\'' +
                ", imageId='" + imageIdPattern + '\'' +
                ", logoImageId='" + imageId + '\'' +
                ", colorRange=" + colorRange +
                '}';
    }
}
