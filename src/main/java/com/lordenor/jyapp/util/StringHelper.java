package com.lordenor.jyapp.util;

/**
 * The newer screens' name for {@link StringUtils}.
 */
public class StringHelper {

	/** isEmpty */
	public static boolean isEmpty(String value) {
		// Same rule as TextUtils.isEmpty: true for null and for "".
		return StringUtils.isEmpty(value);
	}

	/** formatNumber */
	public static String formatNumber(String value) {
		return StringUtils.formatNumber(value);
	}
}
