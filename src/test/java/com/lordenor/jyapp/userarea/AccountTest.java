package com.lordenor.jyapp.userarea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;

import com.lordenor.jyapp.App;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.TestSupport;
import com.lordenor.jyapp.preference.PreferenceManager;
import com.lordenor.jyapp.ui.AccountFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** AccountFragment, which nothing opens: started through MoreActivity's "class" extra. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	@Test
	public void accountShowsTheSignInCountsTheSignatureAndSignsOut() {
		TestSupport.startBackend();
		Me.signInWithQq(Me.openMeTab());
		// Opened through MoreActivity's "class" extra, since no screen leads to it.
		Activity account = TestSupport.more(AccountFragment.class);
		String name = PreferenceManager.getUserName();
		assertEquals(name, TestSupport.text(account, R.id.account_name));
		// The QQ row shows the same name in parentheses.
		assertEquals("(" + name + ")", TestSupport.text(account, R.id.account_qq));

		TestSupport.tap(account, R.id.account_signature_row);
		Dialog signature = TestSupport.dialog(Dialog.class);
		TestSupport.type(signature, R.id.edt_signature, "Hello");
		// The five characters of "Hello" leave 95.
		assertEquals(account.getString(R.string.signature_length, "95"), TestSupport.text(signature, R.id.textLength));
		signature.dismiss();

		TestSupport.tap(account, R.id.account_logout);
		// Signing out needs the confirm dialog's OK.
		TestSupport.tap(TestSupport.dialog(Dialog.class).findViewById(R.id.btn_ok));
		assertFalse(App.isLogin());
		assertTrue(account.isFinishing());
		// The screen finishes with result code 3 for its caller.
		assertEquals(3, shadowOf(account).getResultCode());
	}
}
