/*
 * Produces hex MD5 signatures through a lazily created singleton, optionally after mixing the
 * message bytes with a fixed byte salt. signWithSalt concatenates its messages, interleaves their
 * UTF-8 bytes with the salt in mergeSalt, decodes the result back to a String and hands it to MD5.
 * signWithoutSalt hashes its message directly, and checked exceptions from either path surface as
 * RuntimeException.
 */
package com.xl.cz.util.sign;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;

public final class Signature {

    // SIGN_SALT需跟服务器保持一致
    private static final byte[] SIGN_SALT = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    public static final String CHARSET_NAME_UTF8 = "UTF-8";
    /**
     * volatile, so the double-checked locking in getInstance never publishes a reference before
     * the constructed object is visible to other threads.
     */
    private static volatile Signature instance = null;

    private Signature() {
    }

    public static Signature getInstance() {
        if (instance == null) {
            synchronized (Signature.class) {
                if (instance == null) {
                    instance = new Signature();
                }
            }
        }
        return instance;
    }

    /**
     * 使用本地混淆盐进行签名
     *
     * @param messages 需要签名的消息
     * @return HEX字符串形式的MD5签名
     */
    public String signWithSalt(String... messages) {
        // Only a null or zero-length array is rejected, not empty strings inside it. If the parts
        // concatenate to "", mergeSalt returns null and that null is what md5 receives. A null
        // element is appended as the text "null".
        if (messages == null || messages.length <= 0) {
            throw new IllegalArgumentException("Illegal Argument");
        }
        try {
            StringBuilder msg = new StringBuilder();
            for (String message : messages) {
                msg.append(message);
            }
            return MD5.getInstance().md5(mergeSalt(msg.toString()));
        } catch (Exception e) {
            throw new RuntimeException("signWithSalt Exception", e);
        }
    }

    /**
     * 不使用盐直接进行MD5签名
     *
     * @param message 需要签名的字符串
     * @return 签名后的字符串
     */
    public String signWithoutSalt(String message) {
        // Unlike signWithSalt, an empty string is rejected here as well as null.
        if (TextUtils.isEmpty(message)) {
            throw new IllegalArgumentException("Illegal Argument");
        }
        try {
            return MD5.getInstance().md5(message);
        } catch (Exception e) {
            throw new RuntimeException("signWithoutSalt Exception", e);
        }
    }

    /**
     * 对字符串进行混淆，返回混淆的新字符串
     *
     * @param message 需要混淆的字符串
     * @return 混淆后的字符串
     */
    private String mergeSalt(String message) throws UnsupportedEncodingException {
        if (TextUtils.isEmpty(message)) {
            return null;
        }
        byte[] bytes = message.getBytes(CHARSET_NAME_UTF8);
        // With message bytes b0 b1 b2 and the 11-byte salt s0..s10, minLength is 3. The first loop
        // writes b0 s0 b1 s1 b2 s2, then the second copies s3..s10 from the longer array. That
        // fills all 14 slots, since 2*min plus (max - min) always equals the two lengths added.
        byte[] longBytes = bytes.length < SIGN_SALT.length ? SIGN_SALT : bytes;
        int minLength = bytes.length < SIGN_SALT.length ? bytes.length : SIGN_SALT.length;
        byte[] result = new byte[bytes.length + SIGN_SALT.length];
        int i = 0;
        for (int j = 0; j < minLength; j++) {
            result[i++] = bytes[j];
            result[i++] = SIGN_SALT[j];
        }
        for (int j = minLength; j < longBytes.length; j++) {
            result[i++] = longBytes[j];
        }
        return new String(result, CHARSET_NAME_UTF8);
    }

}
