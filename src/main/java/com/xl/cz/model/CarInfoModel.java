/*
 * Car record whose descriptive fields can be set, while the picture, timestamps, order count and
 * profit only have getters, so users of the class can read them but not change them. It is
 * Serializable, so instances can be passed in an Intent or Bundle.
 */
package com.xl.cz.model;

import java.io.Serializable;
import java.math.BigDecimal;

public class CarInfoModel implements Serializable {
    /**
     * The String fields are null until set.
     */
    private String name;
    private String carType;
    private String plateNumber;
    private String city;
    private String address;
    private String comment;
    private String carLooksPic;
    /**
     * The primitive long and int fields default to 0 when never assigned.
     */
    private long gmtCreate;
    private long gmtModified;
    private int orderNum;
    /**
     * BigDecimal keeps the profit as an exact decimal; it stays null until assigned.
     */
    private BigDecimal totalProfit;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCarLooksPic() {
        return carLooksPic;
    }

    public long getGmtCreate() {
        return gmtCreate;
    }

    public long getGmtModified() {
        return gmtModified;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public BigDecimal getTotalProfit() {
        return totalProfit;
    }
}
