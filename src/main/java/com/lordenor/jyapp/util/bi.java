package com.lordenor.jyapp.util;

/**
 * The newer screens' name for {@link StringUtils}.
 */
public class bi {

	/** isEmpty */
	public static boolean a(String value) {
		return StringUtils.isEmpty(value);
	}

	/** formatNumber */
	public static String d(String value) {
		return StringUtils.formatNumber(value);
	}
}
