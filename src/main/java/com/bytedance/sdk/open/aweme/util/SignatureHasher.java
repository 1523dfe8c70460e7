/*
 * Hashes certificate bytes with MD5 into lower-case hex, two characters per byte, so the 16-byte
 * digest gives 32 characters.
 */
package com.bytedance.sdk.open.aweme.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SignatureHasher {
    /**
     * MD5 of a signing certificate, as lower-case hex.
     */
    public static String hash(byte[] certificate) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(certificate)) {
                // %02x keeps the leading zero, and a negative byte is printed as its unsigned
                // value.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
