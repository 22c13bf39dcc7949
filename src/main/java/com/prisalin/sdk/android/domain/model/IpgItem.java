/*
 * A Card whose type getter always reports IPG, whatever the inherited type field holds.
 */
package com.prisalin.sdk.android.domain.model;

public class IpgItem extends Card {
    @Override
    public CardType getType() {
        return CardType.IPG;
    }
}
