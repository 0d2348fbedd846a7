/*
 * Hashes text into a lowercase hex digest.
 */
package com.velrorio.pay.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class EncryptUtil {

    /**
     * 单向编码：MD5 摘要的十六进制小写串
     */
    public static String encode(String content) {
        try {
            // Encoding as UTF-8 first makes the digest independent of the platform's default
            // charset.
            byte[] digest = MessageDigest.getInstance("MD5").digest(content.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff maps a signed byte to 0–255, so -1 prints as "ff"; the 16 digest bytes
                // give 32 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
