package com.lordenor.jyapp.userarea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.lordenor.jyapp.App;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.TestSupport;
import com.lordenor.jyapp.preference.PreferenceManager;
import com.lordenor.jyapp.ui.SettingFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/** Settings from the "me" tab: cache, switches and options, the update check, help and about pages, sign out. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	private Activity main;

	@Before
	public void setUp() {
		TestSupport.startBackend();
		main = Me.openMeTab();
	}

	private void openSettings() {
		TestSupport.tap(main, R.id.act_setting);
	}

	@Test
	public void clearTheCache() throws Exception {
		// 2048 bytes makes the cache non-empty, so the first clear succeeds and the second finds
		// nothing.
		File cached = new File(PreferenceManager.imageCache, "cached.jpg");
		try (FileOutputStream out = new FileOutputStream(cached)) {
			out.write(new byte[2048]);
		}
		openSettings();
		TestSupport.tap(main, R.id.cacheLength);
		// Clearing needs the confirm dialog's OK; closing it any other way leaves the file in
		// place.
		TestSupport.tap(TestSupport.dialog(Dialog.class).findViewById(R.id.btn_ok));

		// Clearing finishes asynchronously, so wait for its toast before checking the file.
		TestSupport.await(() -> main.getString(R.string.clean_success).equals(TestSupport.toast()));
		assertFalse(cached.exists());
		// a second tap finds nothing to clear
		TestSupport.tap(main, R.id.cacheLength);
		// There is no await here, so the empty-cache toast must appear without waiting.
		assertEquals(main.getString(R.string.empty_clean), TestSupport.toast());
	}

	@Test
	public void backLeavesTheSettingsOnly() {
		openSettings();
		View setting = TestSupport.shown((FragmentActivity) main, SettingFragment.class).getView();
		assertTrue(TestSupport.text(setting, R.id.titlebar_home).endsWith(main.getString(R.string.titlebar_back)));
		main.onBackPressed();
		// Gives the fragment pop time to finish before the views are checked.
		TestSupport.idle(500);
		// Back must pop the settings fragment only: the activity stays, the settings views are
		// gone and the "me" tab shows again.
		assertFalse(main.isFinishing());
		assertNull(main.findViewById(R.id.cacheLength));
		assertTrue(main.findViewById(R.id.act_setting).isShown());
	}

	@Test
	public void switchesAndOptionsAreKept() {
		openSettings();
		// Each switch is checked against its value before the tap, so the test holds whatever
		// default is stored.
		boolean push = PreferenceManager.messagePush();
		main.findViewById(R.id.tv_send).performClick();
		assertEquals(!push, PreferenceManager.messagePush());
		boolean gif = PreferenceManager.gifPlay();
		main.findViewById(R.id.gif_wifi).performClick();
		assertEquals(!gif, PreferenceManager.gifPlay());
		((ViewGroup) main.findViewById(R.id.autoDown)).getChildAt(2).performClick();
		assertEquals(2, PreferenceManager.getDownImageMode());
		((ViewGroup) main.findViewById(R.id.fontSize)).getChildAt(1).performClick();
		assertEquals(1, PreferenceManager.getFontSize());
	}

	@Test
	public void checkForUpdatesAnswersNewestOrNewer() {
		openSettings();
		assertTrue(((TextView) ((ViewGroup) main.findViewById(R.id.version)).getChildAt(1)).getText().toString()
				.startsWith("Version "));
		TestSupport.tap(main, R.id.version);
		assertEquals("This version is the newest", TestSupport.toast());

		// While these properties are set, the update check reports a newer version.
		System.setProperty("umeng.update.versionCode", "2"); // the update service has a newer version
		System.setProperty("umeng.update.versionName", "1.1");
		try {
			TestSupport.tap(main, R.id.version);
			assertEquals("New version 1.1 is available", TestSupport.toast());
		} finally {
			System.clearProperty("umeng.update.versionCode");
			System.clearProperty("umeng.update.versionName");
		}
	}

	@Test
	public void helpAndAboutOpenTheirPages() {
		openSettings();
		TestSupport.tap(main, R.id.help);
		Activity help = TestSupport.next(main);
		assertTrue(shadowOf((WebView) help.findViewById(R.id.webview)).getLastLoadedUrl().endsWith("/help.html"));
		assertTrue(TestSupport.visibleTexts(help).toString().contains(main.getString(R.string.setting_menu_help)));

		// The feedback row opens the about page, which loads connect.html.
		TestSupport.tap(main, R.id.feedback);
		Activity about = TestSupport.next(main);
		assertTrue(shadowOf((WebView) about.findViewById(R.id.webview)).getLastLoadedUrl().endsWith("/connect.html"));
	}

	@Test
	public void signOut() {
		Me.signInWithQq(main);
		// This is the tab's text before the user's counters load, and the value it must return to
		// after sign out.
		String signedOut = main.getString(R.string.act_comments);
		// Opening settings before the counters arrive could let a late answer overwrite the
		// signed-out text.
		TestSupport.await(() -> !signedOut.equals(TestSupport.text(main, R.id.user_comment))); // the user's counters have come
		openSettings();
		assertEquals(main.getString(R.string.setting_outLogin), TestSupport.text(main, R.id.loginOut));
		TestSupport.tap(main, R.id.loginOut);
		TestSupport.tap(TestSupport.dialog(Dialog.class).findViewById(R.id.btn_ok));

		assertFalse(App.isLogin());
		// Signing out also clears which platform the user came from.
		assertTrue(TextUtils.isEmpty(PreferenceManager.getFrom()));
		assertEquals(main.getString(R.string.setting_inLogin), TestSupport.text(main, R.id.loginOut));
		// the "me" tab is back to its signed-out counters
		assertEquals(signedOut, TestSupport.text(main, R.id.user_comment));
	}
}
