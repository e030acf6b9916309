package com.lordenor.jyapp.userarea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.lordenor.jyapp.App;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.TestSupport;
import com.lordenor.jyapp.preference.PreferenceManager;
import com.lordenor.jyapp.util.ShareUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** Signing in on the "me" tab through the QQ and Sina stand-ins, and what the answers of the server lead to. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

	private Backend backend;

	@Before
	public void setUp() {
		backend = Me.start();
	}

	private JsonObject me() {
		return backend.rows("users").stream().filter(u -> u.get("userid").getAsInt() == App.getUserId()).findFirst().get();
	}

	private Activity signIn(int button) {
		Activity main = Me.openMeTab();
		Me.click(main, R.id.tv_to_login);
		Me.click(Me.dialog().findViewById(button));
		Me.await(App::isLogin);
		Me.await(() -> Me.text(main, R.id.user_name).equals(me().get("username").getAsString()));
		return main;
	}

	@Test
	public void signInWithQqCreatesTheAccountAndShowsIt() {
		Activity main = signIn(R.id.login_tencent);

		assertTrue(me().has("qq_openid"));
		assertEquals("qq", PreferenceManager.getFrom());
		// the first sign-in's points (20 credit, 5 experience) show in the header
		Me.await(() -> Me.text(main, R.id.user_level).equals("5/45"));
		assertEquals(main.getString(R.string.user_task_info, 20, 0), Me.text(main, R.id.act_user_task));
	}

	@Test
	public void signInWithSinaAgainFindsTheSameAccount() {
		signIn(R.id.login_sina);
		int first = App.getUserId();
		int users = backend.rows("users").size();
		ShareUtils.loginClean(App.getAppContext(), PreferenceManager.getFrom());
		assertFalse(App.isLogin());

		signIn(R.id.login_sina);
		assertEquals(first, App.getUserId());
		assertEquals(users, backend.rows("users").size());
		assertEquals("sina", me().get("from").getAsString());
	}

	@Test
	public void aRefusedSignInLeavesTheUserSignedOut() {
		// the server refuses a platform answer without an account id
		ShareUtils.tencentloginRequest("", "nobody", "", null);
		Me.await(() -> App.getAppContext().getString(R.string.failure).equals(Me.toast()));
		assertFalse(App.isLogin());
	}

	@Test
	public void anExpiredAccountShowsTheHeaderAsFailed() {
		// signed in as a user the server no longer knows
		TestSupport.signInOld(4711);
		PreferenceManager.setUserName("Gone");
		Activity main = Me.openMeTab();

		Me.await(() -> Me.text(main, R.id.user_level).equals(main.getString(R.string.fail)));
		assertEquals(main.getString(R.string.fail), Me.text(main, R.id.act_user_task));
		assertEquals("Gone", Me.text(main, R.id.user_name));
	}
}
