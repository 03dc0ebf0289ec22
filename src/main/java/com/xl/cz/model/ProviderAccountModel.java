/*
 * Read-only account record: a cardCheck number, front and back card strings and a name. Unlike the
 * car models, it is not Serializable.
 */
package com.xl.cz.model;

public class ProviderAccountModel {
    private int cardCheck;
    private String cardFront;
    private String cardBack;
    private String name;

    public int getCardCheck() {
        return cardCheck;
    }

    public String getCardFront() {
        return cardFront;
    }

    public String getCardBack() {
        return cardBack;
    }

    public String getName() {
        return name;
    }
}
