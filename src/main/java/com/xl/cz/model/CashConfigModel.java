/*
 * Holds one read-only string setting, accTarget, and is Serializable for passing between
 * components.
 */
package com.xl.cz.model;

import java.io.Serializable;

public class CashConfigModel implements Serializable {
    private String accTarget;

    public String getAccTarget() {
        return accTarget;
    }
}
