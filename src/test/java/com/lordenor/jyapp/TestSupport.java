package com.lordenor.jyapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lordenor.jyapp.preference.PreferenceManager;
import com.lordenor.jyapp.preference.preference.Preference;
import com.lordenor.jyapp.rxhttp.RxHttp;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import backend.Backend;

/** Shared test set-up: the backend stand-in, signed-in users, and waiting for async results. */
public final class TestSupport {

	private static Backend backend;

	private TestSupport() {
	}

	/** A fresh backend (seed state) on a free port; server_url (Preference key 1) points at it. */
	public static Backend startBackend() {
		// Robolectric empties the looper between tests, but nineoldandroids keeps an earlier test's
		// running animators and then never schedules frames for new ones.
		com.nineoldandroids.animation.ValueAnimator.clearAllAnimations();
		if (backend != null) {
			backend.stop();
		}
		try {
			backend = new Backend().start(0);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		Preference.setString(1, backend.url());
		return backend;
	}

	/** Signs seed user userid in for the joke screens (what a social login stores). */
	public static void signInOld(int userid) {
		PreferenceManager.setUserId(userid);
		App.clearUserInfo();
	}

	/** Signs in for the newer screens as LoginActivity does: the user JSON under key 15, the token file. */
	public static void signInNew(String mobile, String password) {
		final boolean[] done = new boolean[1];
		RxHttp.callParams("user_login", info -> {
			Preference.setString(15, info.get("items"));
			App.h();
			done[0] = true;
		}, (apiError, e) -> {
			throw new AssertionError("login failed: " + e.getMessage());
		}, mobile, password);
		await(() -> done[0]);
	}

	/** The text of the latest toast, plain or in the app's toast view (ToastUtils.showView); null if none. */
	public static String toastText() {
		android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
		if (toast == null) {
			return null;
		}
		android.view.View text = toast.getView() == null ? null : toast.getView().findViewById(R.id.tv_toast_text);
		return text instanceof android.widget.TextView ? ((android.widget.TextView) text).getText().toString()
				: org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
	}

	/**
	 * Like await, with the main looper's clock going on meanwhile (100 ms a round), so delayed posts and
	 * animations run too; then 700 ms more for what they set off.
	 */
	public static void advance(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(700));
	}

	/** Runs the main looper until condition holds (10 s at most). */
	public static void await(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}
}
