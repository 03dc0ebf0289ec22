/*
 * Stores and reads values in the private preferences file share_data, always as strings: put
 * writes String.valueOf of any object, and get returns the stored string or the default converted
 * with String.valueOf.
 */
package com.xl.cz.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取工具类，值按字符串保存
 */
public class SPUtil {

    private static final String FILE_NAME = "share_data";

    public static void put(Context context, String key, Object object) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        sp.edit().putString(key, String.valueOf(object)).apply();
    }

    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sp.getString(key, String.valueOf(defaultObject));
    }
}
