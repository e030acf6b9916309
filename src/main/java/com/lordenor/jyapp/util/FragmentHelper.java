package com.lordenor.jyapp.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

/**
 * The newer screens' name for {@link FragmentUtils#toFragment(FragmentActivity, Fragment)}: shows
 * the fragment as the activity's content.
 */
public class FragmentHelper {

	public static void showAsContent(FragmentActivity activity, Fragment fragment) {
		// Same result as FragmentUtils.toFragment.
		FragmentUtils.toFragment(activity, fragment);
	}
}
