package com.lordenor.jyapp.util;

import android.app.Activity;

/**
 * The newer screens' name for {@link InputMethodUtils#hideSoftInput}.
 */
public class KeyboardUtils {

	/**
	 * Behaves exactly like InputMethodUtils.hideSoftInput.
	 */
	public static void hideSoftInput(Activity activity) {
		InputMethodUtils.hideSoftInput(activity);
	}
}
