package com.lordenor.jyapp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CompoundButton;

import com.lordenor.jyapp.App;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.TestSupport;
import com.lordenor.jyapp.preference.preference.Preference;
import com.lordenor.jyapp.rxhttp.RxHttp;
import com.lordenor.jyapp.ui.debug.ShareSetConfigActivity;
import com.lordenor.jyapp.ui.user.LoginActivity;
import com.lordenor.jyapp.util.PackageUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Settings (opened from the user page): the display switch, version, sign out (about: WebViewFragmentTest). */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

	private SettingActivity activity;

	@Before
	public void setUp() {
		TestSupport.startBackend();
		TestSupport.signInNew("13800000001", "secret1");
		activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
	}

	private String opens(int id) {
		activity.findViewById(id).performClick();
		// This returns the class of the screen the click started, and throws if none was started.
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void theSwitchIsKeptAndFiveQuickTogglesOpenTheShareSettings() {
		CompoundButton display = (CompoundButton) activity.findViewById(R.id.sb_button);
		// One click flips the switch and stores its state under preference 7.
		activity.findViewById(R.id.dl_display_item).performClick();
		assertTrue(display.isChecked());
		assertTrue(Preference.getBoolean(7));
		activity.findViewById(R.id.dl_display_item).performClick();
		assertFalse(Preference.getBoolean(7));
		// Two clicks start nothing.
		assertNull(shadowOf(activity).getNextStartedActivity());
		// Three more clicks make five quick ones, and the fifth opens the share settings.
		for (int i = 0; i < 3; i++) {
			activity.findViewById(R.id.dl_display_item).performClick();
		}
		assertEquals(ShareSetConfigActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void showsItsTitleTheVersionAndOpensFeedback() {
		// The title is prefixed with the single left-pointing angle quotation mark.
		assertEquals("\u2039 Settings", TestSupport.text(activity, R.id.titlebar_home));
		assertEquals("Version " + PackageUtil.getAppVersoin(), TestSupport.text(activity, R.id.tv_app_version));
		assertEquals(FeedBackActivity.class.getName(), opens(R.id.tv_feed_back));
	}

	@Test
	public void signingOutForgetsTheUserAndGoesBackToLogin() {
		assertEquals(LoginActivity.class.getName(), opens(R.id.tv_login_out));
		// Signing out finishes this screen, clears the signed-in user and deletes the token file.
		assertTrue(activity.isFinishing());
		assertNull(App.g());
		assertFalse(App.a().getFileStreamPath(RxHttp.TOKEN_FILE).exists());
	}
}
