package com.lordenor.jyapp.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordenor.jyapp.R;
import com.lordenor.jyapp.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** The exchange ad slots: the home tab's wall and the desktop's entry, switched by the server's ad config. */
@RunWith(RobolectricTestRunner.class)
public class AdSlotTest {

	private Backend backend;

	@Before
	public void setUp() {
		// Each test gets a fresh backend with the seed ad config.
		backend = TestSupport.startBackend();
	}

	private static ViewGroup desktopSlot(FragmentActivity home) {
		return (ViewGroup) home.getSupportFragmentManager().findFragmentByTag("DesktopFragment").getView()
				.findViewById(R.id.taobao_layout);
	}

	@Test
	public void desktopEntryShowsOnlyWhileTheServerAllowsTaobaoAds() {
		FragmentActivity home = (FragmentActivity) TestSupport.launch();
		assertEquals(0, desktopSlot(home).getChildCount()); // the seed config: taobao 0

		// This changes the backend's live config, so only a fetch made after it sees taobao 1.
		backend.adConfig().getAsJsonObject("data").addProperty("taobao", 1);
		home = (FragmentActivity) TestSupport.launch(); // the next start fetches the new config
		ViewGroup slot = desktopSlot(home);
		assertEquals(1, slot.getChildCount());
		assertEquals("Ad", ((TextView) slot.getChildAt(0)).getText().toString());
		View pager = ((View) slot.getParent()).findViewById(R.id.pager); // the entry is a small bar below the jokes
		// The bar has a height, but less than the pager's, and the pager still shows text.
		assertTrue(slot.getHeight() > 0 && slot.getHeight() < pager.getHeight());
		assertTrue(TestSupport.visibleTexts(pager).size() > 0);

		long now = SystemClock.uptimeMillis();
		// Dispatched as touch events rather than performClick, so the tap goes through the
		// layout's own touch handling.
		slot.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
		slot.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
		// Waited for, because the report reaches the backend over the network.
		TestSupport.await(() -> backend.stats(0, 4) == 1); // AdRelativeLayout reports the tap
	}

	@Test
	public void shopTabShowsTheExchangeWall() {
		FragmentActivity home = (FragmentActivity) TestSupport.launch();

		ViewGroup tab = (ViewGroup) home.getSupportFragmentManager().findFragmentByTag("TaoBaoTabsFragment").getView();
		assertEquals(home.getString(R.string.pic_today),
				TestSupport.text(tab, R.id.taobao_tab_text));
		ViewGroup content = (ViewGroup) tab.findViewById(R.id.tab_content);
		assertEquals(1, content.getChildCount());
		// The wall fills the tab's width.
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, content.getChildAt(0).getLayoutParams().width);
		assertTrue(TestSupport.visibleTexts(home).size() > 0);
	}
}
