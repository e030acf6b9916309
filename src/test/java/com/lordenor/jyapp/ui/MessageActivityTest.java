package com.lordenor.jyapp.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.lordenor.jyapp.R;
import com.lordenor.jyapp.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** The message centre (opened from the user page): notifications and notices, and one message. */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

	private MessageActivity activity;

	private ListView list(int tab) {
		Fragment page = activity.getSupportFragmentManager().getFragments().get(tab);
		return TestSupport.list(page.getView(), R.id.listView1);
	}

	private int rows(int tab) {
		ListView list = list(tab);
		// This gives -1 while the list has no adapter yet, which is distinct from an empty list.
		// Footer views are not counted as rows.
		return list.getAdapter() == null ? -1 : list.getAdapter().getCount() - list.getFooterViewsCount();
	}

	private static String title(ListView list, int row) {
		return TestSupport.text(list.getChildAt(row), R.id.tv_title);
	}

	@Test
	public void showsBothListsAndAMessage() {
		Backend backend = TestSupport.startBackend();
		TestSupport.signInNew("13800000001", "secret1");
		// Index 1 opens the screen on the second tab, which is checked below.
		activity = Robolectric.buildActivity(MessageActivity.class, new Intent().putExtra("index", 1)).setup().get();
		// Both tabs load on their own, so wait for both counts.
		TestSupport.await(() -> rows(1) == 2 && rows(0) == 1);
		assertEquals(1, ((ViewPager) activity.findViewById(R.id.vp_pager)).getCurrentItem());
		assertEquals("Welcome", title(list(0), 0));
		// Showing the list leaves the first message with isnew 0.
		assertEquals(0, backend.rows("messages").get(0).get("isnew").getAsInt());
		assertEquals("New tasks", title(list(1), 0));

		list(1).performItemClick(list(1).getChildAt(1), 1, 1);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// Robolectric only records the started intent, so the detail screen is built from that
		// intent here.
		MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class, intent).setup().get();
		assertEquals("Welcome", TestSupport.text(detail, R.id.tv_title));
		assertEquals("Invite friends to earn more", TestSupport.text(detail, R.id.tv_content));
	}
}
