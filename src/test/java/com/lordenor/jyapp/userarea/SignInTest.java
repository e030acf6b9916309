/*
 * Drives sign-in on the me tab and checks the resulting account, header, dialogs and toasts
 * against a backend that is started afresh for each test. The signIn helper opens the tab and taps
 * the login entry, then taps a platform button in the dialog that appears. It then waits until App
 * reports a login and the header name matches the username field of Me.me(backend). Other tests
 * sign in with a stored old id, call the platform request directly, or post toasts from a worker
 * thread.
 */
package com.lordenor.jyapp.userarea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.lordenor.jyapp.App;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.TestSupport;
import com.lordenor.jyapp.ui.dialog.TodayMoneyDialog;
import com.lordenor.jyapp.preference.PreferenceManager;
import com.lordenor.jyapp.util.ShareOrLoginUtil;
import com.lordenor.jyapp.util.ShareUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** Signing in on the "me" tab through the QQ and Sina stand-ins, the first sign-in's gold, and what the answers of the server lead to. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

	private Backend backend;

	/**
	 * Runs before every test, so each test reads only the rows of its own fresh backend.
	 */
	@Before
	public void setUp() {
		backend = TestSupport.startBackend();
	}

	private Activity signIn(int button) {
		Activity main = Me.openMeTab();
		TestSupport.tap(main, R.id.tv_to_login);
		TestSupport.tap(TestSupport.dialog(Dialog.class).findViewById(button));
		// Two separate waits: the login flag and the header name are checked one after the other,
		// and each may change on its own.
		TestSupport.await(App::isLogin);
		TestSupport.await(() -> TestSupport.text(main, R.id.user_name).equals(Me.me(backend).get("username").getAsString()));
		return main;
	}

	@Test
	public void signInWithQqCreatesTheAccountAndShowsIt() {
		Activity main = signIn(R.id.login_tencent);

		assertTrue(Me.me(backend).has("qq_openid"));
		assertEquals("qq", PreferenceManager.getFrom());
		// the first sign-in's points (20 credit, 5 experience) show in the header, against level 2's 50
		TestSupport.await(() -> TestSupport.text(main, R.id.user_level).equals("5/50"));
		// The expected text is formatted from the string resource itself with 20 and 0, so it
		// matches whatever wording that resource has.
		assertEquals(main.getString(R.string.user_task_info, 20, 0), TestSupport.text(main, R.id.act_user_task));
		// and the first sign-in's gold in its dialog
		TestSupport.await(() -> TestSupport.dialog(TodayMoneyDialog.class) != null);
		// Fetched again after the wait, because the await lambda only checks that the dialog
		// exists.
		TodayMoneyDialog dialog = TestSupport.dialog(TodayMoneyDialog.class);
		assertEquals(main.getString(R.string.userfirsttip), TestSupport.text(dialog, R.id.message));
		assertEquals("+20 gold", TestSupport.text(dialog, R.id.money));
	}

	@Test
	public void signInWithSinaAgainFindsTheSameAccount() {
		signIn(R.id.login_sina);
		int first = App.getUserId();
		// Counted before signing out, so that the second sign-in can be shown to add no user row.
		int users = backend.rows("users").size();
		// Clears the sign-in for the platform that was recorded at login, here sina.
		ShareUtils.loginClean(App.getAppContext(), PreferenceManager.getFrom());
		assertFalse(App.isLogin());

		signIn(R.id.login_sina);
		// The same id and an unchanged row count show that the server matched the existing account
		// and created no new one.
		assertEquals(first, App.getUserId());
		assertEquals(users, backend.rows("users").size());
		assertEquals("sina", Me.me(backend).get("from").getAsString());
	}

	@Test
	public void aRefusedSignInLeavesTheUserSignedOut() {
		// the server refuses a platform answer without an account id
		ShareUtils.tencentloginRequest("", "nobody", "", null);
		// The failure toast is the visible result of the refusal; the login flag is then checked
		// to see that it stays false.
		TestSupport.await(() -> App.getAppContext().getString(R.string.failure).equals(TestSupport.toast()));
		assertFalse(App.isLogin());
	}

	@Test
	public void anExpiredAccountShowsTheHeaderAsFailed() {
		// signed in as a user the server no longer knows
		TestSupport.signInOld(4711);
		// Sets the locally cached name for an id the server has no row for.
		PreferenceManager.setUserName("Gone");
		Activity main = Me.openMeTab();

		TestSupport.await(() -> TestSupport.text(main, R.id.user_level).equals(main.getString(R.string.fail)));
		assertEquals(main.getString(R.string.fail), TestSupport.text(main, R.id.act_user_task));
		// The name comes from the local preference, so it still reads Gone while the level and
		// task fields show the failure text.
		assertEquals("Gone", TestSupport.text(main, R.id.user_name));
	}

	@Test
	public void aSignInToastFromAWorkerThreadShowsAndLetsItGo() throws InterruptedException {
		Activity context = Me.openMeTab();
		Thread worker = new Thread(() -> {
			ShareOrLoginUtil.toastMessage(context, R.string.auth_cancel);
			ShareOrLoginUtil.toastMessage(context, "QQ signed in");
		});
		// As a daemon thread, a stuck worker cannot keep the JVM alive; the 5000 ms join cap and
		// the isAlive check turn a hang into a test failure.
		worker.setDaemon(true);
		worker.start();
		worker.join(5000);
		assertFalse(worker.isAlive());
		// Only the second message is expected as the latest toast.
		assertEquals("QQ signed in", TestSupport.toast());
	}
}
