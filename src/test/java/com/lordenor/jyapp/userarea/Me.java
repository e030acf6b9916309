package com.lordenor.jyapp.userarea;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lordenor.jyapp.R;
import com.lordenor.jyapp.Start;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The user area as the user reaches it: the launcher's "me" tab, taps, dialogs and toasts. */
final class Me {

	private Me() {
	}

	/** Starts the app from the launcher and opens the "me" tab. */
	static Activity openMeTab() {
		Activity main = System.getProperty("s8.dev") != null ? DevTest.host() : Start.launch(null);
		if (System.getProperty("s8.dev") == null) {
			click(main.findViewById(R.id.tab_me));
		}
		return main;
	}

	/** A tap: the app's click wrapper acts 150 ms after the tap. */
	static void click(View view) {
		view.performClick();
		idle(300);
	}

	static void click(Activity activity, int id) {
		click(activity.findViewById(id));
	}

	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** The activity that activity started last (a MoreActivity screen), started as Android would. */
	static Activity next(Activity activity) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		return Start.follow(intent);
	}

	/** Runs the main looper, the clock moving on, until condition holds (10 s at most). */
	static void await(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			idle(20);
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		idle(20);
	}

	static Dialog dialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}
}
