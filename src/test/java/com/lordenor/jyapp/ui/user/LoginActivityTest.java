package com.lordenor.jyapp.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.lordenor.jyapp.App;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.TestSupport;
import com.lordenor.jyapp.preference.preference.Preference;
import com.lordenor.jyapp.ui.home.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** Signing in with phone and password, the newer screens' entry. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

	private Backend backend;
	private LoginActivity activity;

	@Before
	public void setUp() {
		backend = TestSupport.startBackend();
		activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
	}

	/**
	 * Fills both fields, then taps login. Every test goes through the same path.
	 */
	private void login(String phone, String password) {
		TestSupport.type(activity, R.id.et_user_name, phone);
		TestSupport.type(activity, R.id.et_user_pasd, password);
		activity.findViewById(R.id.cv_login).performClick();
	}

	@Test
	public void signsInAndOpensTheMainScreen() {
		login("13800000001", "secret1");
		// Sign-in answers asynchronously. The started activity is read only once the screen is
		// finishing.
		TestSupport.await(() -> activity.isFinishing());
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(1, App.g().userid);
		// After sign-in, preference 1 holds the URL of the server that answered.
		assertEquals(backend.url(), Preference.getString(1));
	}

	@Test
	public void wrongPasswordAndEmptyFieldsAreRefused() {
		// Empty fields are refused at once with an error on the field, so no await is needed.
		login("", "secret1");
		assertEquals(activity.getString(R.string.phone_empty), ((EditText) activity.findViewById(R.id.et_user_name)).getError().toString());
		login("13800000001", "");
		assertEquals(activity.getString(R.string.pasd_empty), ((EditText) activity.findViewById(R.id.et_user_pasd)).getError().toString());

		// A wrong password only shows a toast. No user is set and no screen starts.
		login("13800000001", "secret2");
		TestSupport.await(() -> activity.getString(R.string.account_pasd_fail).equals(TestSupport.toast()));
		assertNull(App.g());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
