package com.lordenor.jyapp.points;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.lordenor.jyapp.MainActivity;
import com.lordenor.jyapp.MoreActivity;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.Start;
import com.lordenor.jyapp.TestSupport;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** How the points tests reach the screens: from the launcher, through the "me" tab. */
final class Points {

	private Points() {
	}

	/** Signs seed user uid in and starts the app from its launcher. */
	static MainActivity launch(int uid) {
		TestSupport.signInOld(uid);
		return (MainActivity) Start.launch(null);
	}

	/** Starts MoreActivity with fragment class type, as MoreActivity.toActivity does. */
	static MoreActivity more(Class<? extends Fragment> type) {
		Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MoreActivity.class)
				.putExtra(MoreActivity.CLASS_TAG, type.getName());
		return Robolectric.buildActivity(MoreActivity.class, intent).setup().get();
	}

	/** Taps the "me" tab and then the view id of the user menu. */
	static void tapInMe(Activity activity, int id) {
		click(activity.findViewById(R.id.tab_me));
		click(activity.findViewById(id));
	}

	/**
	 * Clicks view, and lets the time of a tap pass: clicks that ViewHelper wires run 150 ms later,
	 * and a second one on the same view within 500 ms (of the wall clock) is dropped as a double tap.
	 */
	static void click(View view) {
		view.performClick();
		pass(200);
	}

	/** Clicks view again, as a person does: later than the double-tap guard allows. */
	static void clickAgain(View view) {
		try {
			Thread.sleep(500);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		click(view);
	}

	/** Runs the main looper, giving network threads real time and animations simulated time, until condition holds. */
	static void await(BooleanSupplier condition) {
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			pass(20);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		TestSupport.await(condition);
	}

	/** Lets simulated time pass (animations, delays). */
	static void pass(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** The fragment of class type that the activity shows, looked up by its tag. */
	static <T extends Fragment> T fragment(android.support.v4.app.FragmentActivity activity, Class<T> type) {
		return type.cast(activity.getSupportFragmentManager().findFragmentByTag(type.getSimpleName()));
	}

	/** The shown TextView under root whose text is text. */
	static View text(View root, String text) {
		if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())) {
			return root;
		}
		if (root instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
				View found = text(((android.view.ViewGroup) root).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The gold of user uid on the server. */
	static int credit(backend.Backend backend, int uid) {
		for (com.google.gson.JsonObject user : backend.rows("users")) {
			if (user.get("userid").getAsInt() == uid) {
				return user.get("credit").getAsInt();
			}
		}
		throw new IllegalArgumentException("no user " + uid);
	}

	/** The last shown dialog of class type that is still showing, or null. */
	static <T extends Dialog> T dialog(Class<T> type) {
		T found = null;
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (type.isInstance(dialog) && dialog.isShowing()) {
				found = type.cast(dialog);
			}
		}
		return found;
	}

	/** Starts the next activity that from started, as Android would; null when it started none. */
	static Activity next(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null) {
			return null;
		}
		Class<? extends Activity> type = MoreActivity.class;
		try {
			type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
		return Robolectric.buildActivity(type, intent).setup().get();
	}
}
