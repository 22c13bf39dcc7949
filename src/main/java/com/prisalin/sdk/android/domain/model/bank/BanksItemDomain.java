/*
 * Describes one bank as a read-only record. It holds an identifier, code, name, image id, a color
 * range, card number prefixes and two certificate values typed as Object.
 */
package com.prisalin.sdk.android.domain.model.bank;

import java.util.List;

public final class BanksItemDomain {

    private String uid;
    /**
     * Typed as Object, like xferCert, so readers must check and cast the value themselves.
     */
    private Object profileCert;
    private String code;
    private String imageId;
    /**
     * Stored by reference without copying, as is cardPrefixes. A caller that later edits the
     * passed list changes what the getters return.
     */
    private List<Integer> colorRange;
    private List<String> cardPrefixes;
    private Object xferCert;
    private String name;

    public BanksItemDomain(String uid,
            Object profileCert,
            String code,
            String imageId,
            List<Integer> colorRange,
            List<String> cardPrefixes,
            Object xferCert,
            String name) {
        this.uid = uid;
        this.profileCert = profileCert;
        this.code = code;
        this.imageId = imageId;
        this.colorRange = colorRange;
        this.cardPrefixes = cardPrefixes;
        this.xferCert = xferCert;
        this.name = name;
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
}
