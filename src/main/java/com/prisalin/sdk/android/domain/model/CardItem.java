/*
 * A card entry with display fields, a final pan and a list of color integers. newCard builds a
 * NEW-type placeholder from a CardInfo, leaving every text field empty except the bank name.
 * getFormattedPan groups the pan into four-character blocks. getColorRangeArray unboxes the colors
 * into an int array.
 */
package com.prisalin.sdk.android.domain.model;

import com.prisalin.sdk.android.view.payment.state.CardInfo;

import java.util.List;

public final class CardItem extends Card {
    private String prefix;
    private String expireDate;
    private String postfix;
    private String cardIndex;
    private final String pan;
    private String cardHolder;
    private String bankName;
    private String imageIdPattern;
    private String imageId;
    private List<Integer> colorRange;

    /**
     * Assigns every argument directly, including the colorRange list reference.
     */
    public CardItem(String prefix, String expireDate, String postfix,
                    String cardIndex, String cardHolder, String bankName,
                    String imageIdPattern, String imageId, List<Integer> colorRange, CardType type, String pan) {
        this.prefix = prefix;
        this.expireDate = expireDate;
        this.postfix = postfix;
        this.cardIndex = cardIndex;
        this.cardHolder = cardHolder;
        this.bankName = bankName;
        this.imageIdPattern = imageIdPattern;
        this.imageId = imageId;
        this.colorRange = colorRange;
        this.type = type;
        this.pan = pan;

    }

    /**
     * Uses empty strings rather than nulls, so getFormattedPan returns "" for these cards instead
     * of failing on a null pan.
     */
    public static CardItem newCard(CardInfo cardInfo) {
        return new CardItem("",
                "",
                "",
                "",
                "",
                cardInfo.getBankName(),
                "",
                "",
                cardInfo.getColors(),
                CardType.NEW, "");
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

    public String getPan() {
        return pan;
    }

    /**
     * Fills the # slots with pan characters and stops after the last one. For example,
     * "1234567812345678" gives "1234 - 5678 - 1234 - 5678", and an 8-digit pan gives "1234 -
     * 5678". Characters past the sixteenth are dropped, and an empty pan gives "".
     */
    public String getFormattedPan() {
        // pan must be non-null, or toCharArray throws.
        char pans[] = pan.toCharArray();
        if (pans.length == 0) {
            return "";
        }
        char patterns[] = "#### - #### - #### - ####".toCharArray();

        StringBuilder builder = new StringBuilder();
        int index = 0;
        for (char p : patterns) {
            if (p == '#') {
                builder.append(pans[index]);
                index++;
                // Stopping right after the last character avoids a trailing " - " and any read
                // past the end. For example, pan "12345" gives "1234 - 5".
                if (index == pans.length) {
                    break;
                }
            } else {
                builder.append(p);
            }
        }
        return builder.toString();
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

    /**
     * colorRange must be non-null. Each Integer is unboxed, so a null element throws.
     */
    public int[] getColorRangeArray() {
        int ranges[] = new int[colorRange.size()];
        for (int i = 0; i < colorRange.size(); i++) {
            ranges[i] = colorRange.get(i);
        }
        return ranges;
    }
}
