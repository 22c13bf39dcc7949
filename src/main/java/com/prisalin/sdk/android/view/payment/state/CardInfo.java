/*
 * Describes a card's look by a color list, a bank name and an image id, and compares instances by
 * value over all three fields, which UpdatePaymentCardPan relies on to see whether its info has
 * changed; hashCode uses the same fields, so it stays consistent with equals.
 */
package com.prisalin.sdk.android.view.payment.state;

import java.util.List;
import java.util.Objects;

public final class CardInfo {
    private final List<Integer> colors;
    private final String bankName;
    private String imageId;

    public CardInfo(List<Integer> colors, String bankName, String imageId) {
        this.colors = colors;
        this.bankName = bankName;
        this.imageId = imageId;
    }

    public List<Integer> getColors() {
        return colors;
    }

    public String getBankName() {
        return bankName;
    }

    public String getImageId() {
        return imageId;
    }

    @Override
    public boolean equals(Object obj) {
        boolean equal = false;
        if (obj instanceof CardInfo) {
            CardInfo info = (CardInfo) obj;
            // Reads the argument's fields directly, so a null field on either side throws
            // NullPointerException.
            if (info.bankName.equals(this.bankName) && info.imageId.equals(this.imageId) && info.colors.equals(this.colors)) {
                equal = true;
            }
        }
        return equal;
    }

    @Override
    public int hashCode() {
        return Objects.hash(bankName, imageId, colors);
    }
}
