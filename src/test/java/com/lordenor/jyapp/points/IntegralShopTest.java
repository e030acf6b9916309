package com.lordenor.jyapp.points;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.lordenor.jyapp.MainActivity;
import com.lordenor.jyapp.MoreActivity;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.TestSupport;
import com.lordenor.jyapp.preference.PreferenceManager;
import com.lordenor.jyapp.ui.IntegralShopFragment;
import com.lordenor.jyapp.ui.TodayTaskFragment;
import com.lordenor.jyapp.ui.UserInfoFragment;
import com.lordenor.jyapp.ui.dialog.ExchangeDialog;
import com.lordenor.jyapp.ui.dialog.GrftExchangeDialog;
import com.lordenor.jyapp.ui.dialog.MoneyDialog;
import com.lordenor.jyapp.ui.dialog.UserInfoDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** The points shop: gifts for gold. */
@RunWith(RobolectricTestRunner.class)
public class IntegralShopTest {

	/** Opens the shop from the "me" tab and taps the gift at position. */
	private static MainActivity tapGift(int uid, int position) {
		MainActivity home = Points.launch(uid);
		Points.tapInMe(home, R.id.intergral_shop);
		assertNotNull(TestSupport.fragment(home, IntegralShopFragment.class));
		GridView gifts = (GridView) home.findViewById(R.id.list);
		// getChildAt needs the row at position to exist, so wait for both the adapter and enough
		// laid-out children.
		TestSupport.await(() -> gifts.getAdapter() != null && gifts.getChildCount() > position);
		TestSupport.tap(gifts.getChildAt(position).findViewById(R.id.click));
		return home;
	}

	/** The contact details an exchange needs, as the profile screen stores them. */
	private static void profile(String mobile, String qq, String address) {
		PreferenceManager.setUserMobile(mobile);
		PreferenceManager.setUserContactQQ(qq);
		PreferenceManager.setUserAddess(address);
	}

	@Test
	public void exchangeAGiftWhenTheGoldSuffices() {
		Backend backend = TestSupport.startBackend();
		// A full profile lets the exchange go ahead. Leaving QQ and address empty brings up
		// UserInfoDialog instead (see the last test).
		profile("13800000001", "10001", "1 Main St");
		MainActivity home = tapGift(1, 0);

		TestSupport.await(() -> TestSupport.dialog(GrftExchangeDialog.class) != null);
		TestSupport.tap(TestSupport.dialog(GrftExchangeDialog.class).findViewById(R.id.btn_ok));
		TestSupport.await(() -> TestSupport.dialog(ExchangeDialog.class) != null);

		TextView message = (TextView) TestSupport.dialog(ExchangeDialog.class).findViewById(R.id.message);
		assertTrue(message.getText().toString().contains("Mug"));
		// User 1 has 105 gold after launch (the day's sign-in). The mug costs 50, which leaves 55.
		assertEquals(105 - 50, Points.credit(backend, 1));
		assertEquals("Mug", backend.rows("exchanges").get(0).get("name").getAsString());
		TextView gold = (TextView) home.findViewById(R.id.my_cold);
		// The gold label refreshes asynchronously after the exchange.
		TestSupport.await(() -> gold.getText().toString().equals("My gold: 55"));
	}

	@Test
	public void notEnoughGoldLeadsToTheTasks() {
		Backend backend = TestSupport.startBackend();
		profile("13800000001", "10001", "1 Main St");
		// User 3 has 5 gold, less than the price of the gift at position 1.
		MainActivity home = tapGift(3, 1);

		TestSupport.await(() -> TestSupport.dialog(MoneyDialog.class) != null);
		TestSupport.tap(TestSupport.dialog(MoneyDialog.class).findViewById(R.id.btnOK));
		// OK on the money dialog starts MoreActivity on the task list, where gold can be earned.
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(MoreActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(TodayTaskFragment.class.getName(), next.getStringExtra(MoreActivity.CLASS_TAG));

		assertEquals(5, Points.credit(backend, 3));
		// A refused exchange takes no gold and writes no exchange row.
		assertTrue(backend.rows("exchanges").isEmpty());
	}

	@Test
	public void backLeavesTheShopOnly() {
		TestSupport.startBackend();
		MainActivity home = Points.launch(1);
		Points.tapInMe(home, R.id.intergral_shop);
		home.onBackPressed();
		// Gives the back-stack pop time to finish before the checks.
		TestSupport.idle(500);
		assertFalse(home.isFinishing());
		assertNull(TestSupport.fragment(home, IntegralShopFragment.class));
		// The "me" tab is showing again with its shop entry.
		assertTrue(home.findViewById(R.id.intergral_shop).isShown());
	}

	@Test
	public void anIncompleteProfileIsAskedForBeforeAnExchange() {
		TestSupport.startBackend();
		// An empty QQ and an empty address are enough to make the profile incomplete.
		profile("13800000001", "", "");
		MainActivity home = tapGift(1, 0);

		TestSupport.await(() -> TestSupport.dialog(UserInfoDialog.class) != null);
		TestSupport.tap(TestSupport.dialog(UserInfoDialog.class).findViewById(R.id.btn_ok));
		assertEquals(UserInfoFragment.class.getName(), shadowOf(home).getNextStartedActivity().getStringExtra(MoreActivity.CLASS_TAG));
	}
}
