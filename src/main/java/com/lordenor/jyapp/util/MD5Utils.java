/*
 * Returns the MD5 digest of a string's bytes, in the platform default charset, as 32 lowercase hex
 * characters.
 */
package com.lordenor.jyapp.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {

	public static String getMD5(String val) {
		MessageDigest md5;
		try {
			md5 = MessageDigest.getInstance("MD5");
			byte[] m = md5.digest(val.getBytes());
			StringBuilder sb = new StringBuilder();
			for (byte b : m) {
				// Each byte is masked to 0..255 and padded to two digits, so 0x0A becomes "0a"
				// rather than "a".
				if (Integer.toHexString(b & 0xFF).length() == 1)
					sb.append("0" + Integer.toHexString(b & 0xFF));
				else
					sb.append(Integer.toHexString(b & 0xFF));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException(e);
		}
	}

}
