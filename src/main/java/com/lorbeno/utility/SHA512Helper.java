package com.lorbeno.utility;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SHA-512 of a string's UTF-8 bytes as 128 lower-case hex digits, e.g. the "ah" field sent with
 * the account id and the generated device id.
 */
public class SHA512Helper {

    private SHA512Helper() {
    }

    /**
     * Returns null for a null input.
     */
    public static String sha512Generator(String input) {
        if (input == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-512").digest(input.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java and Android runtime ships SHA-512.
            throw new IllegalStateException(e);
        }
    }
}
