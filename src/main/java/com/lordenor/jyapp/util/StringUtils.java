package com.lordenor.jyapp.util;

import android.text.TextUtils;

import java.math.BigDecimal;

/**
 * String helpers (the newer screens call them as {@link StringHelper}).
 */
public class StringUtils {

	public static boolean isEmpty(String value) {
		return TextUtils.isEmpty(value);
	}

	/** Null-safe equality; two nulls are equal. */
	public static boolean equals(String a, String b) {
		return TextUtils.equals(a, b);
	}

	/**
	 * Drops trailing zeros of a number text: "10.0" gives "10", "29.90" gives "29.9". Text that is
	 * no number comes back unchanged.
	 */
	public static String formatNumber(String value) {
		if (TextUtils.isEmpty(value)) {
			return value;
		}
		try {
			// trim lets padded text parse. stripTrailingZeros turns "10.0" into 1E+1, which
			// toPlainString writes back as "10".
			BigDecimal number = new BigDecimal(value.trim()).stripTrailingZeros();
			// Zero always comes out as "0", whatever scale the input had, for example "0.00".
			return number.signum() == 0 ? "0" : number.toPlainString();
		} catch (NumberFormatException e) {
			return value;
		}
	}
}
