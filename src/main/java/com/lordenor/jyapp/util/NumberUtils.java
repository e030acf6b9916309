package com.lordenor.jyapp.util;

import android.text.TextUtils;

/**
 * Number parsing that never throws.
 */
public class NumberUtils {

	/**
	 * The int value of the text, 0 when it is empty or not a number. A decimal such as "5.0" gives
	 * its whole part.
	 */
	public static int parseInt(String value) {
		if (TextUtils.isEmpty(value)) {
			return 0;
		}
		value = value.trim();
		try {
			return Integer.parseInt(value);
		} catch (NumberFormatException e) {
			try {
				// The cast cuts toward zero, so "5.9" gives 5 and "-5.9" gives -5. Values too
				// large become Integer.MAX_VALUE, and "NaN" gives 0.
				return (int) Double.parseDouble(value);
			} catch (NumberFormatException e1) {
				return 0;
			}
		}
	}
}
