package com.zennorel.android.sdk.external.logging.crypto;

import java.security.MessageDigest;

/**
 * Request signature: the MD5 of the UTF-8 text as 32 lower-case hex digits.
 */
public final class SignUtils {
	private SignUtils() {
	}

	public static String sign(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				// Every byte gives two digits, so 0x0a becomes "0a" and the result is always 32
				// characters.
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			// Any failure gives an empty signature, never an exception.
			return "";
		}
	}
}
