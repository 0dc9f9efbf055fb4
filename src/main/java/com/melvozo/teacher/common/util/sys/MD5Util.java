/*
 * Computes the MD5 of a string's UTF-8 bytes and returns it as lowercase hex.
 */
package com.melvozo.teacher.common.util.sys;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {

    /**
     * 字符串（UTF-8）的 MD5，32 位小写十六进制
     */
    public static String MD5(String s) {
        try {
            byte[] md = MessageDigest.getInstance("MD5").digest(s.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder();
            for (byte b : md) {
                // Masking with 0xff maps negative bytes into 0..255 and %02x pads to two digits,
                // e.g. byte 10 becomes "0a", so 16 bytes always give 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // The platform provides MD5, so this path is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
