package com.lordenor.jyapp.util;

import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

import com.nineoldandroids.view.ViewPropertyAnimator;

/**
 * Helpers of the news channel editor panel. The flag handed to the callbacks tells whether the panel
 * has to be shown and hidden by fading and visibility: before Android 3.0 a view moved by an
 * animation keeps taking touches at its old place, so sliding it away is only used from 3.0 on.
 */
public class ChannelPanelHelper {

	/** Receives the show mode (true: fade and hide, false: slide) and the panel's height in px. */
	public interface Callback {
		void call(boolean fade, int height);
	}

	private static int panelHeight;

	/** Shows or hides the view with a short fade. */
	public static void fadeInOrHide(final View view, boolean show) {
		if (show) {
			// Alpha goes to 0 before the view is shown, so it does not flash at full opacity.
			com.nineoldandroids.view.ViewHelper.setAlpha(view, 0f);
			view.setVisibility(View.VISIBLE);
			// setListener(null) drops a listener left on the view's animator by an earlier
			// animation.
			ViewPropertyAnimator.animate(view).alpha(1f).setDuration(200).setListener(null);
		} else {
			view.setVisibility(View.GONE);
		}
	}

	/**
	 * Calls back once the view is laid out (at once when it already is), with its height, and again
	 * when a later layout changes the height while the view is shifted away (closed).
	 */
	public static void watchHeight(final View view, final Callback callback) {
		ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
			private int height;

			@Override
			public void onGlobalLayout() {
				int h = view.getHeight();
				// Only a real new height counts: the first one, then only while the panel is
				// shifted up (translationY below 0). Height changes while it is open are not
				// passed on.
				if (h > 0 && h != height && (height == 0 || com.nineoldandroids.view.ViewHelper.getTranslationY(view) < 0)) {
					// panelHeight is shared by all watched views: the last report wins, and it is
					// 0 before any layout.
					height = panelHeight = h;
					callback.call(fadeMode(), h);
				}
			}
		};
		// The listener is never removed; it stays for the view's lifetime.
		view.getViewTreeObserver().addOnGlobalLayoutListener(listener);
		// Checked once at once, so a view already laid out reports now; an unlaid view has height
		// 0 and waits for its layout.
		listener.onGlobalLayout();
	}

	/** Calls back at once, with the height the panel had when last laid out. */
	public static void callWithLastHeight(Callback callback) {
		callback.call(fadeMode(), panelHeight);
	}

	private static boolean fadeMode() {
		return Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB;
	}
}
