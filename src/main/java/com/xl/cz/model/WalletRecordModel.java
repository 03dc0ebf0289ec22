/*
 * Plain serializable holder for one wallet transaction record: an amount, a text description and a
 * creation time stored as a long, each exposed through a getter and setter with no checks or
 * conversion.
 */
package com.xl.cz.model;

import java.io.Serializable;

public class WalletRecordModel implements Serializable {
    /**
     * Held as a double; the setter applies no rounding or range check.
     */
    private double transactionAmount;
    private String transactionInformation;
    private long gmtCreate;

    public double getTransactionAmount() {
        return transactionAmount;
    }

    public void setTransactionAmount(double transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public String getTransactionInformation() {
        return transactionInformation;
    }

    public void setTransactionInformation(String transactionInformation) {
        this.transactionInformation = transactionInformation;
    }

    public long getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(long gmtCreate) {
        this.gmtCreate = gmtCreate;
    }
}
