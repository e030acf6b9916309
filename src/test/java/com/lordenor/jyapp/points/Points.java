package com.lordenor.jyapp.points;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.lordenor.jyapp.MainActivity;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.TestSupport;

import backend.Backend;

/** How the points tests reach the screens: from the launcher, through the "me" tab. */
final class Points {

	/**
	 * Only static helpers; never instantiated.
	 */
	private Points() {
	}

	/** Signs seed user uid in and starts the app from its launcher. */
	static MainActivity launch(int uid) {
		TestSupport.signInOld(uid);
		// The cast assumes the launcher activity is MainActivity.
		return (MainActivity) TestSupport.launch();
	}

	/** Taps the "me" tab and then the view id of the user menu. */
	static void tapInMe(Activity activity, int id) {
		TestSupport.tap(activity, R.id.tab_me);
		TestSupport.tap(activity, id);
	}

	/** The gold of user uid on the server. */
	static int credit(Backend backend, int uid) {
		// Reads the server's user rows, not the app's cached copy, so it shows what was really
		// charged.
		for (JsonObject user : backend.rows("users")) {
			if (user.get("userid").getAsInt() == uid) {
				return user.get("credit").getAsInt();
			}
		}
		// An unknown uid fails loudly instead of reading as 0 gold.
		throw new IllegalArgumentException("no user " + uid);
	}
}
