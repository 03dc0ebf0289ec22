/*
 * Read-only profile record of string fields: id, phone, nickname, headPortrait and personal
 * signature. All are null until filled, and nothing here checks their format.
 */
package com.xl.cz.model;

public class ProviderInfoModel {
    private String id;
    private String phone;
    private String nickName;
    private String headPortrait;
    private String personalSignature;

    public String getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public String getPersonalSignature() {
        return personalSignature;
    }
}
