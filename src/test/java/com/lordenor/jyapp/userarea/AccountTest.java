package com.lordenor.jyapp.userarea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.lordenor.jyapp.App;
import com.lordenor.jyapp.MoreActivity;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.Start;
import com.lordenor.jyapp.preference.PreferenceManager;
import com.lordenor.jyapp.ui.AccountFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** AccountFragment, which nothing opens: started through MoreActivity's "class" extra. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	private Activity account;

	@Before
	public void setUp() {
		Me.start();
		Me.signInWithQq(Me.openMeTab());
		account = Start.follow(new Intent(RuntimeEnvironment.getApplication(), MoreActivity.class)
				.putExtra("class", AccountFragment.class.getName()));
	}

	@Test
	public void accountShowsTheSignInAndCountsTheSignature() {
		String name = PreferenceManager.getUserName();
		assertEquals(name, Me.text(account, R.id.account_name));
		assertEquals("(" + name + ")", Me.text(account, R.id.account_qq));

		Me.click(account, R.id.account_signature_row);
		Dialog signature = Me.dialog();
		((EditText) signature.findViewById(R.id.edt_signature)).setText("Hello");
		assertEquals(account.getString(R.string.signature_length, "95"),
				((TextView) signature.findViewById(R.id.textLength)).getText().toString());
	}

	@Test
	public void signOutFromTheAccount() {
		Me.click(account, R.id.account_logout);
		Me.click(Me.dialog().findViewById(R.id.btn_ok));

		assertFalse(App.isLogin());
		assertTrue(account.isFinishing());
		assertEquals(3, shadowOf(account).getResultCode());
	}
}
