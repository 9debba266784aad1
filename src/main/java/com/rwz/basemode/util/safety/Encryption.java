/*
 * Builds request signatures: random nonces drawn by a SecureRandom from 62 letters and digits, and
 * MD5 hex digests of joined strings.
 */
package com.rwz.basemode.util.safety;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public class Encryption {
    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /** MD5 of the UTF-8 bytes as 32 lower-case hex digits. */
    public static String encodeMD5ToString(String s) {
        try {
            // String.valueOf turns a null input into the text "null", which is then hashed.
            byte[] d = MessageDigest.getInstance("MD5").digest(String.valueOf(s).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                // The mask makes the signed byte non-negative so %02x gives exactly two digits,
                // e.g. -1 becomes ff.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            // Java platforms must support MD5 and UTF-8, so this is not expected to run.
            throw new IllegalStateException(e);
        }
    }

    /** A random 16-letter nonce. */
    public static String getRandomCode() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }

    /** The request signature: MD5 of the parts joined in the given order. */
    public static String getSingCode(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String p : parts) {
            // Parts are joined with no separator, so ("ab", "c") and ("a", "bc") give the same
            // signature; a null part adds "null".
            sb.append(p);
        }
        return encodeMD5ToString(sb.toString());
    }
}
