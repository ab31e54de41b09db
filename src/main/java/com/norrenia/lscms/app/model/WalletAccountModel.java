/*
 * Holds a wallet's coin balance as a long, readable only through getCoins.
 */
package com.norrenia.lscms.app.model;

public class WalletAccountModel {
    private long coins;

    public long getCoins() {
        return coins;
    }
}
