package com.alibaba.sdk.android.push;

/**
 * Stand-in for Alibaba Cloud push's CommonCallback: the real SDK can't be had here. Answers one
 * push service call.
 */
public interface CommonCallback {

    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
