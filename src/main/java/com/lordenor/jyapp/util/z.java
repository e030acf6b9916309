package com.lordenor.jyapp.util;

import android.app.Activity;

/**
 * The newer screens' name for {@link InputMethodUtils#hideSoftInput}.
 */
public class z {

	public static void a(Activity activity) {
		InputMethodUtils.hideSoftInput(activity);
	}
}
