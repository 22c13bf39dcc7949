/*
 * Describes one card from a card list, holding a prefix and a postfix of the card number plus
 * display data such as holder, bank name, image ids and colors. getPan rebuilds a masked number
 * from the two parts.
 */
package com.prisalin.sdk.android.domain.model.card;

import java.util.List;

public class CardItemDomain {

    private String prefix;
    private String expireDate;
    private String postfix;
    private String cardIndex;
    private String cardHolder;
    private String bankName;
    private String imageIdPattern;
    private String imageId;
    private List<Integer> colorRange;

    public CardItemDomain(String prefix,
            String expireDate,
            String postfix,
            String cardIndex,
            String cardHolder,
            String bankName,
            String imageIdPattern,
            String imageId,
            List<Integer> colorRange) {
        this.prefix = prefix;
        this.expireDate = expireDate;
        this.postfix = postfix;
        this.cardIndex = cardIndex;
        this.cardHolder = cardHolder;
        this.bankName = bankName;
        this.imageIdPattern = imageIdPattern;
        this.imageId = imageId;
        this.colorRange = colorRange;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public String getPostfix() {
        return postfix;
    }

    public String getCardIndex() {
        return cardIndex;
    }

    /**
     * Joins the prefix, six literal x characters and the postfix. For example, prefix "603799" and
     * postfix "1234" give "603799xxxxxx1234". A null part appears as the text null, since string
     * concatenation does not reject it.
     */
    public String getPan() {
        return getPrefix() + "xxxxxx" + getPostfix();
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
}
