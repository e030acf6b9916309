package com.lordenor.jyapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command: Robolectric plays the device. Starts the backend stand-in, points server_url at
 * it, starts the manifest's MAIN/LAUNCHER activity (or the activity named by the first argument, e.g.
 * LoginActivity), follows the activities it hands over to, lets the splash run, and prints the
 * activity and the texts on the screen.
 */
public final class Start {

	/** Simulated time the screen gets to settle (the splash shows for a few seconds). */
	private static final Duration SETTLE = Duration.ofSeconds(8);

	private Start() {
	}

	public static void main(String[] args) {
		if (args.length > 0) {
			System.setProperty("start.activity", args[0]);
		}
		if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
			System.setProperty("robolectric.usePreinstrumentedJars", "false");
		}
		Result result = new JUnitCore().run(Screen.class);
		for (Failure failure : result.getFailures()) {
			System.err.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	/** Runs the start under Robolectric; system property start.activity chooses the activity. */
	@RunWith(RobolectricTestRunner.class)
	public static class Screen {
		@Test
		public void show() {
			TestSupport.startBackend();
			String name = System.getProperty("start.activity", "");
			Activity activity = launch(name.isEmpty() ? null : name);
			System.out.println("Activity: " + activity.getClass().getName());
			for (String text : visibleTexts(activity)) {
				System.out.println("  " + text);
			}
			Dialog dialog = ShadowDialog.getLatestDialog();
			if (dialog != null && dialog.isShowing()) {
				System.out.println("Dialog:");
				for (String text : visibleTexts(dialog.getWindow().getDecorView())) {
					System.out.println("  " + text);
				}
			}
		}
	}

	/**
	 * Starts the launcher activity (name null) or the manifest activity whose class is named name,
	 * follows each activity it starts, and returns the last one after letting it settle.
	 */
	public static Activity launch(String name) {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = name == null ? context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
				: new Intent().setClassName(context, resolve(context, name));
		return follow(intent);
	}

	/** Starts intent's activity as Android would, and the ones it hands over to. */
	public static Activity follow(Intent intent) {
		Activity activity = null;
		for (int hop = 0; ownActivity(intent) && hop < 5; hop++) {
			activity = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
			settle(activity);
			intent = shadowOf(activity).getNextStartedActivity();
		}
		return activity;
	}

	/** Runs the main looper through SETTLE of simulated time, giving network threads real time. */
	private static void settle(Activity activity) {
		for (long t = 0; t < SETTLE.toMillis(); t += 100) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			if (ownActivity(shadowOf(activity).peekNextStartedActivity())) {
				break;
			}
		}
	}

	private static boolean ownActivity(Intent intent) {
		return intent != null && intent.getComponent() != null
				&& intent.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName());
	}

	private static Class<? extends Activity> activityClass(Intent intent) {
		try {
			return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	private static String resolve(Context context, String name) {
		try {
			ActivityInfo[] activities = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
			for (ActivityInfo info : activities) {
				if (info.name.equals(name) || info.name.endsWith("." + name)) {
					return info.name;
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
		throw new IllegalArgumentException("No activity " + name + " in the manifest");
	}

	/** The non-empty texts of the TextViews on the activity's screen, in layout order. */
	public static List<String> visibleTexts(Activity activity) {
		return visibleTexts(activity.getWindow().getDecorView());
	}

	public static List<String> visibleTexts(View root) {
		List<String> texts = new ArrayList<>();
		collect(root, texts);
		return texts;
	}

	private static void collect(View view, List<String> texts) {
		// shown, and on the screen (not a pager's page beside it)
		if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
			return;
		}
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			if (text != null && text.toString().trim().length() > 0) {
				texts.add(text.toString().trim());
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), texts);
			}
		}
	}
}
