/*
 * Holds a wallet balance as an exact BigDecimal, null until filled.
 */
package com.xl.cz.model;

import java.math.BigDecimal;

public class WalletInfoModel {
    private BigDecimal balance;

    public BigDecimal getBalance() {
        return balance;
    }
}
