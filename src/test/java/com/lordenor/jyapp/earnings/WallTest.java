package com.lordenor.jyapp.earnings;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import com.lordenor.jyapp.App;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.TestSupport;
import com.lordenor.jyapp.ui.BaiduWallActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The offer wall: installing an offer credits its points to the signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class WallTest {

	@Test
	public void anInstalledOfferIsCredited() {
		TestSupport.startBackend();
		BaiduWallActivity wall = TestSupport.open(Flow.userPage(Flow.MOBILE, Flow.PASSWORD), R.id.tv_menu3);
		ViewGroup layout = (ViewGroup) wall.findViewById(R.id.rl_baidu_wall);
		// The wall shows exactly one offer.
		assertEquals(1, layout.getChildCount());

		layout.getChildAt(0).performClick();
		// Tapping the offer toasts its 10 points.
		assertEquals(App.a(R.string.app_install_cold_value, 10), TestSupport.toast());
	}
}
