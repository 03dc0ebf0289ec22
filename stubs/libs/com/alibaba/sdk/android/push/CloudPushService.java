package com.alibaba.sdk.android.push;

/**
 * Stand-in for Alibaba Cloud push's CloudPushService: the real SDK can't be had here. Only the
 * binding calls that the app makes; PushServiceFactory gives the one service.
 */
public interface CloudPushService {

    /** bindTag target: the tags go to this device. */
    int DEVICE_TARGET = 1;

    void bindTag(int target, String[] tags, String alias, CommonCallback callback);

    void bindAccount(String account, CommonCallback callback);

    void bindPhoneNumber(String phoneNumber, CommonCallback callback);

    void unbindAccount(CommonCallback callback);

    void unbindPhoneNumber(CommonCallback callback);
}
