package com.lordenor.jyapp.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.lordenor.jyapp.R;
import com.lordenor.jyapp.TestSupport;
import com.lordenor.jyapp.model.AppMessage;
import com.lordenor.jyapp.preference.preference.Preference;
import com.lordenor.jyapp.ui.BaiduWallActivity;
import com.lordenor.jyapp.ui.HighPriceTaskActivity;
import com.lordenor.jyapp.ui.InviteFriendActivity;
import com.lordenor.jyapp.ui.MessageActivity;
import com.lordenor.jyapp.ui.MessageDetailActivity;
import com.lordenor.jyapp.ui.RedPacketActivity;
import com.lordenor.jyapp.ui.SettingActivity;
import com.lordenor.jyapp.ui.TotalIncomeActivity;
import com.lordenor.jyapp.ui.TotalInviteActivity;
import com.lordenor.jyapp.ui.WebViewActivity;
import com.lordenor.jyapp.ui.WithdrawalsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** The user page of the main screen: balance, incomes, notices and the menu. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterFragmentTest {

	private Backend backend;
	private MainActivity activity;

	@Before
	public void setUp() {
		backend = TestSupport.startBackend();
		TestSupport.signInNew("13800000001", "secret1");
	}

	/**
	 * Every test begins only after the balance has arrived from the server, so the fields read
	 * next are not still loading.
	 */
	private void start() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().windowFocusChanged(true).get();
		activity.findViewById(R.id.tv_tab_user).performClick();
		TestSupport.await(() -> "20.00 yuan".equals(text(R.id.tv_gold_value)));
	}

	/**
	 * Reads whichever child the switcher shows now. That changes as the switcher cycles, so
	 * callers await the text rather than assert it once.
	 */
	private String notice() {
		return ((TextView) ((TextSwitcher) activity.findViewById(R.id.ts_message)).getCurrentView()).getText().toString();
	}

	private String text(int id) {
		View view = activity.findViewById(id);
		// Null when the view is absent, so a missing id fails the comparison instead of throwing.
		return view == null ? null : ((TextView) view).getText().toString();
	}

	/**
	 * Each call takes one intent off the shadow's queue of started activities, so clicks and reads
	 * must pair one to one.
	 */
	private String opens(int id) {
		activity.findViewById(id).performClick();
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void showsTheBalanceIncomesAndNotices() {
		start();
		assertEquals("ID: 1", text(R.id.tv_user_name));
		// The total is written with one decimal (25.0), while the balance awaited in start() has
		// two (20.00).
		assertEquals("Total income 25.0", text(R.id.tv_total_cold));
		assertEquals("Invite income 0.0", text(R.id.tv_invite_cold));
		TestSupport.await(() -> "New tasks".equals(notice()));
		// The notice row opens the detail screen with the notice as the "item" extra.
		activity.findViewById(R.id.ll_message).performClick();
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(MessageDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("High price tasks are online", detail.<AppMessage>getParcelableExtra("item").content);
	}

	@Test
	public void withoutNoticesOnTheServerTheLastOnesShow() {
		// Stored before start() so the page finds it when it loads. With the notices table
		// emptied, this saved list is what shows.
		Preference.setString(51, "[{\"title\":\"Kept notice\",\"content\":\"From before\",\"add_time\":1}]");
		backend.rows("notices").clear(); // notify_list answers 200001
		start();
		TextSwitcher notices = (TextSwitcher) activity.findViewById(R.id.ts_message);
		// Waits on the switcher's second child rather than on notice().
		TestSupport.await(() -> "Kept notice".equals(((TextView) notices.getChildAt(1)).getText().toString()));
		activity.findViewById(R.id.ll_message).performClick();
		assertEquals("From before", shadowOf(activity).getNextStartedActivity().<AppMessage>getParcelableExtra("item").content);
	}

	@Test
	public void menuEntriesOpenTheirScreens() {
		start();
		// These two entries are checked for visibility before their clicks are expected to open
		// screens.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_menu3).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_menu10).getVisibility());
		assertEquals(SettingActivity.class.getName(), opens(R.id.iv_setting));
		assertEquals(MessageActivity.class.getName(), opens(R.id.iv_message));
		assertEquals(InviteFriendActivity.class.getName(), opens(R.id.tv_menu2));
		assertEquals(BaiduWallActivity.class.getName(), opens(R.id.tv_menu3));
		assertEquals(RedPacketActivity.class.getName(), opens(R.id.tv_menu4));
		assertEquals(WebViewActivity.class.getName(), opens(R.id.tv_menu5));
		assertEquals(WithdrawalsActivity.class.getName(), opens(R.id.tv_menu6));
		assertEquals(WebViewActivity.class.getName(), opens(R.id.tv_menu8));
		assertEquals(HighPriceTaskActivity.class.getName(), opens(R.id.tv_menu10));
		assertEquals(TotalIncomeActivity.class.getName(), opens(R.id.tv_total_cold));
		assertEquals(TotalInviteActivity.class.getName(), opens(R.id.tv_invite_cold));
		// This entry starts no activity. It switches the main screen to the news tab, so the
		// looper is idled and the tab's selection is checked instead of opens().
		activity.findViewById(R.id.tv_menu1).performClick(); // "Read and share"
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.findViewById(R.id.tv_tab_news).isSelected());
	}
}
