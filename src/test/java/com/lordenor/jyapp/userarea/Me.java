package com.lordenor.jyapp.userarea;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lordenor.jyapp.App;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.Start;
import com.lordenor.jyapp.TestSupport;
import com.lordenor.jyapp.preference.PreferenceManager;
import com.lordenor.jyapp.util.PromptUtils;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;

/** The user area as the user reaches it: the launcher's "me" tab, taps, dialogs and toasts. */
final class Me {

	private Me() {
	}

	/** Starts the app from the launcher and opens the "me" tab. */
	static Activity openMeTab() {
		forgetLoginDialog();
		Activity main = Start.launch(null);
		click(main.findViewById(R.id.tab_me));
		return main;
	}

	/**
	 * A new start: the backend stand-in in its seed state, nobody signed in (PreferenceManager keeps
	 * its preferences object, and so the last test's user, for the life of the process).
	 */
	static Backend start() {
		Backend backend = TestSupport.startBackend();
		PreferenceManager.setUserId(-1);
		App.clearUserInfo();
		return backend;
	}

	/** Signs in on the "me" tab with the QQ stand-in, as SignInTest does, and waits for the header. */
	static void signInWithQq(Activity main) {
		click(main, R.id.tv_to_login);
		click(dialog().findViewById(R.id.login_tencent));
		await(() -> App.isLogin() && text(main, R.id.user_name).equals(PreferenceManager.getUserName()));
	}

	/**
	 * PromptUtils keeps its sign-in dialog, bound to the activity that first asked, for the life of
	 * the process; each test starts the app anew, as a new process would.
	 */
	static void forgetLoginDialog() {
		try {
			Field field = PromptUtils.class.getDeclaredField("loginDialog");
			field.setAccessible(true);
			field.set(null, null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	private static final Map<View, Long> lastTaps = new WeakHashMap<>();

	/**
	 * A tap: the app's click wrapper acts 150 ms after the tap, and takes two taps on a view within
	 * half a second (real time) as one, so a second tap on the same view waits that long.
	 */
	static void click(View view) {
		Long last = lastTaps.get(view);
		long wait = last == null ? 0 : last + 550 - System.currentTimeMillis();
		if (wait > 0) {
			try {
				Thread.sleep(wait);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		lastTaps.put(view, System.currentTimeMillis());
		view.performClick();
		idle(300);
	}

	static void click(Activity activity, int id) {
		click(activity.findViewById(id));
	}

	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** The screen that activity started (a MoreActivity screen), started as Android would. */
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

	/** The intent the screen started for a result (a camera, gallery or crop). */
	static Intent startedForResult(Activity activity) {
		return shadowOf(activity).getNextStartedActivityForResult().intent;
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
