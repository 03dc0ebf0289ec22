/*
 * Formats a millisecond epoch time with the given SimpleDateFormat pattern, in the Chinese locale
 * and the default time zone.
 */
package com.xl.cz.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * 按 pattern 格式化毫秒时间
     */
    public static String formatTime(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }
}
