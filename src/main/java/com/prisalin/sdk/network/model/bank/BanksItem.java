/*
 * Holds one bank entry read from JSON by Gson, which creates it through the public no-argument
 * constructor and copies each annotated key into the matching private field. There are no setters,
 * so the getters expose the parsed values read-only.
 */
package com.prisalin.sdk.network.model.bank;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BanksItem {

    @SerializedName("uid")
    private String uid;

    /**
     * Typed as Object, so Gson fills it with whatever JSON shape arrives: a map for an object, a
     * list for an array, a String, a Double for any number, or null when the key is absent.
     * xferCert is read the same way.
     */
    @SerializedName("profileCert")
    private Object profileCert;

    @SerializedName("code")
    private String code;

    @SerializedName("imageId")
    private String imageId;

    @SerializedName("colorRange")
    private List<Integer> colorRange;

    @SerializedName("cardPrefixes")
    private List<String> cardPrefixes;

    @SerializedName("xferCert")
    private Object xferCert;

    @SerializedName("name")
    private String name;

    public BanksItem() {
    }

    public String getUid() {
        return uid;
    }

    public Object getProfileCert() {
        return profileCert;
    }

    public String getCode() {
        return code;
    }

    public String getImageId() {
        return imageId;
    }

    public List<Integer> getColorRange() {
        return colorRange;
    }

    public List<String> getCardPrefixes() {
        return cardPrefixes;
    }

    public Object getXferCert() {
        return xferCert;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "BanksItem{" +
                "uid = '" + uid + '\'' +
                ",profileCert = '" + profileCert + '\'' +
                ",code = '" + code + '\'' +
                ",imageId = '" + imageId + '\'' +
                ",colorRange = '" + colorRange + '\'' +
                ",cardPrefixes = '" + cardPrefixes + '\'' +
                ",xferCert = '" + xferCert + '\'' +
                ",name = '" + name + '\'' +
                "}";
    }
}
