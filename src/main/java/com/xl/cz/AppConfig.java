package com.xl.cz;

import com.xl.cz.model.ProviderAccountModel;
import com.xl.cz.model.ProviderInfoModel;

/**
 * The logged-in user's session and the app's settings. Each address is a system property, so a
 * run or a test can point the app at a server on this machine.
 */
public class AppConfig {

    /** The backend's host and port, as {@code host:port}. */
    public static final String SERVER_HOST = System.getProperty("cz.server", "203.0.113.10:8082");

    /** WeChat's app id, its secret, and WeChat's sign-in API. */
    public static final String WX_APP_ID = System.getProperty("cz.wx.appid", "YOUR_WX_APP_ID");
    public static final String WX_APP_SECRET = System.getProperty("cz.wx.secret", "YOUR_WX_APP_SECRET");
    public static final String WX_API = System.getProperty("cz.wx.api", "https://api.weixin.qq.com");

    /** The token that login returned; empty when nobody is logged in. */
    public static String token = "";

    public static ProviderInfoModel providerInfoModel;

    public static ProviderAccountModel providerAccountModel;
}
