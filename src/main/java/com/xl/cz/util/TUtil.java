/*
 * Shows short toasts. The fail and success variants behave identically and differ only in name,
 * while the int overloads take a string resource id rather than text.
 */
package com.xl.cz.util;

import android.content.Context;
import android.widget.Toast;

import java.io.Serializable;

public class TUtil implements Serializable {
    /**
     * 请求失败显示土司
     */
    public static void showFailToast(Context mContext, String error) {
        Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
    }

    /**
     * 请求失败显示土司
     */
    public static void showFailToast(Context mContext, int error) {
        // error is resolved as a string resource id, so a plain number that is not a resource id
        // fails inside Toast.makeText.
        Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
    }

    /**
     * 成功时显示土司
     */
    public static void showSuccessToast(Context mContext, String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * 成功时显示土司
     */
    public static void showSuccessToast(Context mContext, int message) {
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

}
