package com.lordenor.jyapp.anim;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

/**
 * Small view animations (util.AnimationUtils hands on to this class).
 */
public class AnimationUtils {

	private static final long DEFAULT_DURATION = 300;

	/** Fades the view from one alpha to another (300 ms). */
	public static void startAlphaAnimation(View view, float from, float to) {
		startAlphaAnimation(view, from, to, DEFAULT_DURATION);
	}

	/** Fades the view from one alpha to another; the view keeps the end alpha. */
	public static void startAlphaAnimation(View view, float from, float to, long duration) {
		if (view == null) {
			return;
		}
		AlphaAnimation animation = new AlphaAnimation(from, to);
		animation.setDuration(duration);
		// Only the drawing keeps the end alpha; the view's own alpha property is not changed.
		animation.setFillAfter(true);
		view.startAnimation(animation);
	}

	/** Shakes the view sideways, times back-and-forth moves (draws attention to it). */
	public static void startShake(View view, int times) {
		// The cycle interpolator swings the offset between -10 and 10 px, times full swings in
		// all.
		TranslateAnimation animation = new TranslateAnimation(0, 10, 0, 0);
		animation.setInterpolator(new CycleInterpolator(times));
		// 100 ms per swing: times 3 takes 300 ms; 0 or less still takes 100 ms.
		animation.setDuration(100L * Math.max(1, times));
		view.startAnimation(animation);
	}

	/** A short press-in and back of the view, played when an image is opened. */
	public static void startViewImageAnim(View view) {
		ScaleAnimation animation = new ScaleAnimation(1f, 0.9f, 1f, 0.9f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		// 75 ms in to 90% around the centre, then 75 ms back: 150 ms in all.
		animation.setDuration(75);
		animation.setRepeatCount(1);
		animation.setRepeatMode(Animation.REVERSE);
		view.startAnimation(animation);
	}
}
