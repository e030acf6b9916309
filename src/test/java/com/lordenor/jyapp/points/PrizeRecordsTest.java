package com.lordenor.jyapp.points;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.lordenor.jyapp.MainActivity;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.Backend;

/** My prizes: the shop's "my prizes" opens the user's prize and exchange records. */
@RunWith(RobolectricTestRunner.class)
public class PrizeRecordsTest {

	@Test
	public void myPrizesShowsTheUsersWinsAndExchanges() {
		Backend backend = TestSupport.startBackend();
		// An exchange of user 1 with status 0 is expected to show as "Pending".
		com.google.gson.JsonObject exchange = new com.google.gson.JsonObject();
		exchange.addProperty("maxid", 1001);
		exchange.addProperty("uid", 1);
		exchange.addProperty("name", "Mug");
		exchange.addProperty("status", 0);
		// Unix seconds at midday UTC, so the shown day stays the same in time zones less than 12
		// hours from UTC.
		exchange.addProperty("addtime", 1420113600);
		backend.rows("exchanges").add(exchange);

		MainActivity home = Points.launch(1);
		Points.tapInMe(home, R.id.intergral_shop);
		TestSupport.tap(home.findViewById(R.id.img_my_cold));
		Activity prizes = TestSupport.next(home);
		// The records load asynchronously. "10 gold" is user 1's win.
		TestSupport.await(() -> TestSupport.visibleTexts(prizes).contains("10 gold"));
		List<String> wins = TestSupport.visibleTexts(prizes);
		// Ada's win of the seed, sent; nobody else's
		assertTrue(wins.toString(), wins.contains("10 gold") && wins.contains("Sent") && !wins.contains("100 gold"));

		TestSupport.tap(TestSupport.viewWithText(prizes.getWindow().getDecorView(), "Exchanges"));
		// Tapping the tab moves the pager to its second page, index 1.
		assertEquals(1, ((ViewPager) prizes.findViewById(R.id.pager)).getCurrentItem());
		// the exchanges page (the pager's scroll to it needs drawing, which Robolectric does not do)
		View page = prizes.getWindow().getDecorView();
		TestSupport.await(() -> TestSupport.viewWithText(page, "Mug") != null);
		assertNotNull(TestSupport.viewWithText(page, "Pending"));
		assertNotNull(TestSupport.viewWithText(page, "2015-01-01"));
	}
}
