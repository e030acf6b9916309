package com.lordenor.jyapp.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.lordenor.jyapp.R;
import com.lordenor.jyapp.TestSupport;
import com.lordenor.jyapp.event.SelectPageEvent;
import com.lordenor.jyapp.provider.BusProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The newer main screen pages by SelectPageEvent, which the bus brings to the main thread (its tab bar hidden while editing channels: NewsFragmentTest; exit: MainActivityTest). */
@RunWith(RobolectricTestRunner.class)
public class NewHomeTest {

	@Test
	public void pagesByAnEventPostedFromAnyThread() throws InterruptedException {
		TestSupport.startBackend();
		TestSupport.signInNew("13800000001", "secret1");
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		ViewPager pager = (ViewPager) home.findViewById(R.id.vp_home);
		// This moves away from the news page so the event's page change can be seen.
		home.findViewById(R.id.tv_tab_user).performClick();

		// posted off the main thread, the event arrives on it; page 1 is the news page
		Thread worker = new Thread(() -> BusProvider.post(new SelectPageEvent(1)));
		worker.start();
		worker.join();
		// Until the main looper runs, the event is only queued, so the pager still shows the user
		// tab's page, 1.
		assertEquals(1, pager.getCurrentItem());
		shadowOf(Looper.getMainLooper()).idle();
		// Once the event is delivered, the pager is on item 0 and the news tab is selected.
		assertEquals(0, pager.getCurrentItem());
		assertTrue(home.findViewById(R.id.tv_tab_news).isSelected());
	}
}
