package com.lordenor.jyapp.submission;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.google.gson.JsonObject;
import com.lordenor.jyapp.MainActivity;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.Start;
import com.lordenor.jyapp.ui.SubmissionMenuFragment;

import org.robolectric.Robolectric;

import backend.Backend;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.List;

/** What a user does on the submission screens: open the publish menu, tap, wait. */
final class Ui {

	private Ui() {
	}

	/** From the launcher to the home screen, then the publish tab: the menu shows over home. */
	static FragmentActivity openMenu() {
		MainActivity main = (MainActivity) Start.launch(null);
		tap(main.findViewById(R.id.tab_submission));
		assertTrue(main.getSupportFragmentManager().findFragmentByTag("SubmissionMenuFragment") instanceof SubmissionMenuFragment);
		return main;
	}

	/** Taps one of the publish menu's choices (the menu shows over the home screen). */
	static void choose(FragmentActivity main, int id) {
		tap(main.getSupportFragmentManager().findFragmentByTag("SubmissionMenuFragment").getView().findViewById(id));
	}

	/** Taps a view and lets the delayed click and what follows it run (the app's clicks go through
	 * DelayClick, which drops a click within 500 ms of the one before, on the wall clock). */
	static void tap(View view) {
		assertNotNull(view);
		assertTrue(view.performClick());
		hold(550);
	}

	/** Lets millis pass, on the wall clock and on the main looper. */
	static void hold(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		idle(millis);
	}

	static void tap(Activity activity, int id) {
		tap(activity.findViewById(id));
	}

	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Starts the screen that from asked for, as Android does. */
	static FragmentActivity next(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing was started", intent);
		return (FragmentActivity) Robolectric.buildActivity(activityClass(intent), intent).setup().get();
	}

	private static Class<? extends Activity> activityClass(Intent intent) {
		try {
			return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** A file the server keeps (an upload), as a client downloads it. */
	static byte[] fetch(Backend backend, String path) {
		try (InputStream in = new URL(backend.url() + path).openStream()) {
			return in.readAllBytes();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	static JsonObject last(List<JsonObject> rows) {
		return rows.get(rows.size() - 1);
	}
}
