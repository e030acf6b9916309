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

	/** Clicks view; clicks that ViewHelper wires run 150 ms later, after the click animation. */
	static void click(View view) {
		view.performClick();
		pass(200);
	}

	/** Runs the main looper, giving network threads real time, until condition holds. */
	static void await(BooleanSupplier condition) {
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
