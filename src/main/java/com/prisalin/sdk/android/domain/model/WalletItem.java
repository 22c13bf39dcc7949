/*
 * A Card subclass for a wallet entry. Its getType always reports WALLET, and it carries an int
 * amount and the PresenterPayment wallet state given at construction.
 */
package com.prisalin.sdk.android.domain.model;

import com.prisalin.sdk.android.view.payment.PresenterPayment;

public final class WalletItem extends Card {

    private int amount;
    private PresenterPayment.WalletState walletState;

    public WalletItem(int amount, PresenterPayment.WalletState walletState) {
        this.amount = amount;
        this.walletState = walletState;
    }

    /**
     * Only calls the constructor.
     */
    public static WalletItem newWallet(int amount, PresenterPayment.WalletState walletState) {
        return new WalletItem(amount, walletState);
    }

    public int getAmount() {
        return amount;
    }

    /**
     * Fixed, so code that branches on Card.CardType can tell a wallet apart without a cast.
     */
    @Override
    public Card.CardType getType() {
        return Card.CardType.WALLET;
    }

    public PresenterPayment.WalletState getWalletState() {
        return walletState;
    }
}
