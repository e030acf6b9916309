package com.lordenor.jyapp.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.lordenor.jyapp.R;
import com.lordenor.jyapp.TestSupport;
import com.lordenor.jyapp.event.MenuStatusChangeEvent;
import com.lordenor.jyapp.event.SelectPageEvent;
import com.lordenor.jyapp.provider.BusProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The newer main screen pages by event and hides its tab bar while the channel editor is open (exit: MainActivityTest). */
@RunWith(RobolectricTestRunner.class)
public class NewHomeTest {

	@Test
	public void pagesByEventAndHidesTabsWhileEditingChannels() {
		TestSupport.startBackend();
		TestSupport.signInNew("13800000001", "secret1");
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();

		BusProvider.post(new SelectPageEvent(1));
		assertEquals(1, ((ViewPager) home.findViewById(R.id.vp_home)).getCurrentItem());
		assertTrue(home.findViewById(R.id.tv_tab_user).isSelected());

		BusProvider.post(new MenuStatusChangeEvent(true));
		assertEquals(View.GONE, home.findViewById(R.id.ll_home_tabs).getVisibility());
	}
}
