package com.lordenor.jyapp.points;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.lordenor.jyapp.MoreActivity;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.TestSupport;
import com.lordenor.jyapp.ui.BaiDuLuckyDraw;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Baidu lucky draw page (nothing opens it: MoreActivity's "class" extra). */
@RunWith(RobolectricTestRunner.class)
public class BaiduDrawTest {

	@Test
	public void getsAnAccountForThisDeviceKeepsItAndCopiesIt() {
		TestSupport.startBackend();
		Context context = RuntimeEnvironment.getApplication();
		// The page needs the phone-state permission and a device id. A fixed id makes the account
		// issued for the device the same on every run.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
		MoreActivity screen = TestSupport.more(BaiDuLuckyDraw.class);
		assertEquals(screen.getString(R.string.baidu_info), screen.getActionBar().getTitle().toString());

		TestSupport.tap(screen.findViewById(R.id.baidu_free));
		TextView number = (TextView) screen.findViewById(R.id.baidu_number);
		// The account arrives asynchronously. The wait ends once the number field is filled.
		TestSupport.await(() -> number.getText().length() > 0);
		assertEquals("BD0001", number.getText().toString());
		assertEquals("pw-0001", TestSupport.text(screen, R.id.baidu_password));

		TestSupport.tap(screen.findViewById(R.id.baidu_copy));
		String copied = TestSupport.clipboard();
		// The copied text is the assertion message, so a failure shows what was copied.
		assertTrue(copied, copied.contains("BD0001") && copied.contains("pw-0001"));

		// kept for the next visit, where the free button is spent
		MoreActivity again = TestSupport.more(BaiDuLuckyDraw.class);
		// On the second visit the account is read back from what was stored, without tapping.
		assertEquals("BD0001", TestSupport.text(again, R.id.baidu_number));
		// The free button is spent once an account is held.
		assertFalse(again.findViewById(R.id.baidu_free).isEnabled());
	}
}
