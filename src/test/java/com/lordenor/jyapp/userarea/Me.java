package com.lordenor.jyapp.userarea;

import android.app.Activity;
import android.app.Dialog;

import com.google.gson.JsonObject;
import com.lordenor.jyapp.App;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.TestSupport;
import com.lordenor.jyapp.preference.PreferenceManager;

import backend.Backend;

/** The user area as the user reaches it: the launcher's "me" tab. */
final class Me {

	/**
	 * Holds only static helpers.
	 */
	private Me() {
	}

	/** Starts the app from the launcher and opens the "me" tab. */
	static Activity openMeTab() {
		Activity main = TestSupport.launch();
		TestSupport.tap(main, R.id.tab_me);
		return main;
	}

	/** Signs in on the "me" tab with the QQ stand-in, as SignInTest does, and waits for the header. */
	static void signInWithQq(Activity main) {
		TestSupport.tap(main, R.id.tv_to_login);
		TestSupport.tap(TestSupport.dialog(Dialog.class).findViewById(R.id.login_tencent));
		// Waits for both the sign-in flag and the header name, which can lag behind it.
		TestSupport.await(() -> App.isLogin() && TestSupport.text(main, R.id.user_name).equals(PreferenceManager.getUserName()));
	}

	/** The signed-in user's row on the server. */
	static JsonObject me(Backend backend) {
		// Matched on App.getUserId(). get() throws if the signed-in user has no row.
		return backend.rows("users").stream().filter(u -> u.get("userid").getAsInt() == App.getUserId()).findFirst().get();
	}
}
