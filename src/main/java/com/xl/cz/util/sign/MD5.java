/*
 * A single shared instance hashes a string's UTF-8 bytes with MD5 and returns the digest as
 * lowercase hex.
 */
package com.xl.cz.util.sign;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要，返回小写十六进制字符串
 */
public final class MD5 {

    private static final MD5 instance = new MD5();

    private MD5() {
    }

    public static MD5 getInstance() {
        return instance;
    }

    public String md5(String message) throws NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("MD5").digest(message.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            // Masking with 0xff turns the signed byte into 0–255, so -1 prints as ff rather than a
            // sign-extended value; the 16 digest bytes give 32 characters.
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
