package com.lordenor.jyapp.util;

import android.view.View;

/**
 * The old screens' name for {@link com.lordenor.jyapp.anim.AnimationUtils}.
 */
public class AnimationUtils {

	/**
	 * Same arguments and behaviour as the anim class's method.
	 */
	public static void startAlphaAnimation(View view, float from, float to) {
		com.lordenor.jyapp.anim.AnimationUtils.startAlphaAnimation(view, from, to);
	}
}
