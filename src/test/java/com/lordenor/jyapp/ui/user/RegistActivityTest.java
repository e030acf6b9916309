package com.lordenor.jyapp.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.lordenor.jyapp.App;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.TestSupport;
import com.lordenor.jyapp.ui.home.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.Backend;

/** Registering and resetting the password with an SMS code, both reached from LoginActivity. */
@RunWith(RobolectricTestRunner.class)
public class RegistActivityTest {

	private Backend backend;

	@Before
	public void setUp() {
		backend = TestSupport.startBackend();
	}

	/** Opens the screen that a tap on the view of LoginActivity starts. */
	private static <T extends Activity> T openFromLogin(int viewId, Class<T> screen) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(viewId).performClick();
		Intent intent = shadowOf(login).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Asks for the code and waits for the SMS the server sends. */
	private String smsCode(Activity activity, String phone) {
		TestSupport.type(activity, R.id.et_phone_editor, phone);
		assertTrue(activity.findViewById(R.id.tv_send_sms).isEnabled());
		activity.findViewById(R.id.tv_send_sms).performClick();
		TestSupport.await(() -> backend.smsCode(phone) != null);
		return backend.smsCode(phone);
	}

	@Test
	public void registersWithPhoneCodeAndPassword() {
		RegistActivity activity = openFromLogin(R.id.ll_register, RegistActivity.class);
		TestSupport.type(activity, R.id.et_check_code, smsCode(activity, "13900000009"));
		TestSupport.type(activity, R.id.et_pwd, "secret9");
		// The referrer field names user 1. After registering, the first users row holds 1.5 invite
		// money.
		TestSupport.type(activity, R.id.et_recommend_user, "1");
		activity.findViewById(R.id.tv_register).performClick();
		TestSupport.await(activity::isFinishing);
		assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertEquals("13900000009", App.g().mobile);
		assertEquals(1.5, backend.rows("users").get(0).get("invite_money").getAsDouble(), 0.001);
	}

	@Test
	public void aRegisteredNumberOrAWrongCodeIsRefused() {
		RegistActivity activity = openFromLogin(R.id.ll_register, RegistActivity.class);
		// A number that is already registered gets a dialog instead of an SMS.
		TestSupport.type(activity, R.id.et_phone_editor, "13800000001");
		activity.findViewById(R.id.tv_send_sms).performClick();
		TestSupport.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.phone_already_register), shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idles so the dialog's click handler runs. The start of LoginActivity is read from the
		// application's record of started activities.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

		// Same screen, a new number. A code is sent, but a different one is typed, so registering
		// is refused with a toast and no user is set.
		smsCode(activity, "13900000009");
		TestSupport.type(activity, R.id.et_check_code, "0000000");
		TestSupport.type(activity, R.id.et_pwd, "secret9");
		activity.findViewById(R.id.tv_register).performClick();
		TestSupport.await(() -> activity.getString(R.string.register_error).equals(TestSupport.toast()));
		assertNull(App.g());
	}

	@Test
	public void resetsThePasswordAndSignsIn() {
		FindPasswordActivity activity = openFromLogin(R.id.tv_forgot_password, FindPasswordActivity.class);
		// User 2 is the second users row. The server keeps the new password as typed.
		TestSupport.type(activity, R.id.et_check_code, smsCode(activity, "13800000002"));
		TestSupport.type(activity, R.id.et_pasd_editor, "newpass2");
		activity.findViewById(R.id.tv_find_pasd).performClick();
		TestSupport.await(activity::isFinishing);
		assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertEquals(2, App.g().userid);
		assertEquals("newpass2", backend.rows("users").get(1).get("password").getAsString());
	}
}
