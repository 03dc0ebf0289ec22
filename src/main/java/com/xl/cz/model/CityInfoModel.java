/*
 * Read-only city record with a name, fristPinYin, an area type, a code and coordinates;
 * Serializable for passing in an Intent or Bundle.
 */
package com.xl.cz.model;

import java.io.Serializable;

public class CityInfoModel implements Serializable {
    private String cnName;
    private String fristPinYin;
    private int areaType;
    private String code;
    /**
     * Coordinates are strings and need parsing before any numeric use.
     */
    private String lat;
    private String lon;

    public String getCnName() {
        return cnName;
    }

    public String getFristPinYin() {
        return fristPinYin;
    }

    public int getAreaType() {
        return areaType;
    }

    public String getCode() {
        return code;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }
}
