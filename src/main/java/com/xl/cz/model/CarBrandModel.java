/*
 * Read-only car brand record with an id, a short and a full name and a logo; being Serializable,
 * it can be put into an Intent or Bundle.
 */
package com.xl.cz.model;

import java.io.Serializable;

public class CarBrandModel implements Serializable {
    private String id;
    private String name;
    private String fullName;
    private String brandLogo;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getFullName() {
        return fullName;
    }

    public String getBrandLogo() {
        return brandLogo;
    }
}
