/*
 * Holds the plate abbreviations of 31 provinces and a filter that strips emoji from text.
 */
package com.xl.cz.util;

public class StringUtils {

    /**
     * 各省车牌简称
     */
    public static final String[] PROVINCECODE = {
            "京", "津", "沪", "渝", "冀", "晋", "蒙", "辽", "吉", "黑", "苏",
            "浙", "皖", "闽", "赣", "鲁", "豫", "鄂", "湘", "粤", "桂", "琼",
            "川", "贵", "云", "藏", "陕", "甘", "青", "宁", "新"};

    /**
     * 过滤表情符号
     */
    public static String filterEmoji(String source) {
        // Removes whole supplementary-plane code points, symbols U+2600–U+27BF, variation selector
        // U+FE0F and zero-width joiner U+200D; a null source throws.
        return source.replaceAll("[\\x{10000}-\\x{10FFFF}\\u2600-\\u27BF\\uFE0F\\u200D]", "");
    }
}
