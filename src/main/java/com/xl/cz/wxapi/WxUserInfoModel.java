/*
 * Gson fills these private fields from JSON keys of the same names, and Serializable lets the
 * object travel as an Intent extra.
 */
package com.xl.cz.wxapi;

import java.io.Serializable;

/**
 * 微信用户信息
 */
public class WxUserInfoModel implements Serializable {
    private String openid;
    private String nickname;
    private String headimgurl;

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }
}
