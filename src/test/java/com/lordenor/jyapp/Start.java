package com.lordenor.jyapp;

import android.app.Activity;
import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command: Robolectric plays the device. Starts the backend stand-in, points server_url at
 * it, starts the manifest's MAIN/LAUNCHER activity (or the activity named by the first argument, e.g.
 * LoginActivity), follows the activities it hands over to, lets the splash run, and prints the
 * activity and the texts on the screen.
 */
public final class Start {

	private Start() {
	}

	public static void main(String[] args) {
		if (args.length > 0) {
			// JUnitCore runs Screen with no arguments, so the name goes through a system property.
			System.setProperty("start.activity", args[0]);
		}
		// A default only: a value already given with -D wins.
		if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
			System.setProperty("robolectric.usePreinstrumentedJars", "false");
		}
		// JUnitCore lets the Robolectric runner build the Android environment, which a plain main
		// would not have.
		Result result = new JUnitCore().run(Screen.class);
		for (Failure failure : result.getFailures()) {
			System.err.println(failure.getTrace());
		}
		// Exit status 1 on any failure, so a calling script can tell that the start failed.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	/** Runs the start under Robolectric; system property start.activity chooses the activity. */
	@RunWith(RobolectricTestRunner.class)
	public static class Screen {
		@Test
		public void show() {
			TestSupport.startBackend();
			String name = System.getProperty("start.activity", "");
			Activity activity = TestSupport.launch(name.isEmpty() ? null : name);
			System.out.println("Activity: " + activity.getClass().getName());
			for (String text : TestSupport.visibleTexts(activity)) {
				System.out.println("  " + text);
			}
			// Only the latest dialog is printed, and only while it is still showing.
			Dialog dialog = ShadowDialog.getLatestDialog();
			if (dialog != null && dialog.isShowing()) {
				System.out.println("Dialog:");
				for (String text : TestSupport.visibleTexts(dialog.getWindow().getDecorView())) {
					System.out.println("  " + text);
				}
			}
		}
	}
}
