/*
 * Builds signed request URLs. The caller's values, the token when present and a
 * millisecond-timestamp nonce are concatenated and signed through Signature.signWithSalt. Then all
 * of them plus the signature are substituted into the url format string in that order.
 */
package com.xl.cz.util.sign;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * @description 签名sign工具类
 */
public class SignUtil implements Serializable {
    /**
     * 对字符串url+参数进行签名。生成的规则为：values使用md5混淆盐进行混淆，然后混淆盐originToken，混淆盐nonce
     *
     * @param url    Api接口地址
     * @param values url拼接参数值，必须与%s占位符一一对应
     * @return String 签名后的url
     */
    public static String signUrl(String url, String... values) {
        // Passes a null token, so the format string needs one %s per value, then one for the nonce
        // and one for the signature.
        return signUrl(url, null, values);
    }

    /**
     * 对字符串url+参数进行签名。生成的规则为：values使用md5混淆盐进行混淆，
     * 然后混淆盐originToken，混淆盐nonce
     *
     * @param url         Api接口地址
     * @param originToken 登录用户token值。可为null
     * @param values      url拼接参数值，必须与%s占位符一一对应
     * @return String 签名后的url
     */
    public static String signUrl(String url, String originToken, String... values) {
        // 1、混淆merge
        String nonce = String.valueOf(System.currentTimeMillis());
        // Argument order is values, token, nonce, then sign. For example, values {"7"} with token
        // "t" give {"7","t",nonce}, sign becomes a fourth argument, and url needs four %s in that
        // order. An empty or null token drops its slot.
        String[] mergeStrs = TextUtils.isEmpty(originToken) ? values : addStringToArray(values, originToken);
        mergeStrs = addStringToArray(mergeStrs, nonce);
        // 2、签名sign
        String sign = Signature.getInstance().signWithSalt(mergeStrs);
        // 3、返回ApiUrl
        Object[] arrays = addStringToArray(mergeStrs, sign);
        try {
            // Too few arguments for the placeholders makes format throw, which is caught below and
            // turned into an empty string; surplus arguments are silently ignored.
            return String.format(url, arrays);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 扩展数组的元素个数，并设置扩展内容
     */
    private static String[] addStringToArray(String[] array, String str) {
        // Null or empty input yields a one-element array holding str; otherwise it returns a copy
        // one element longer with str last, and the input array is left unchanged.
        if (array == null || array.length == 0) {
            return new String[]{str};
        }
        String[] newArr = new String[array.length + 1];
        System.arraycopy(array, 0, newArr, 0, array.length);
        newArr[array.length] = str;
        return newArr;
    }

}
