package com.lordenor.jyapp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.lordenor.jyapp.R;
import com.lordenor.jyapp.TestSupport;
import com.lordenor.jyapp.model.ShareInfo;
import com.lordenor.jyapp.model.ShareRecord;
import com.lordenor.jyapp.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

/**
 * The share sheet of an article (nothing in the app opens it; Android starts it by intent): copying
 * the link, and a WeChat share that is reported to the server (action share_article) and recorded.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareListActivityTest {

	private static ShareListActivity open() {
		// Id 11 and from 1 appear in the copied link below.
		ShareInfo info = new ShareInfo(null, "Ten ways to laugh", null, "A list for slow days");
		info.id = "11";
		info.from = 1;
		return Robolectric.buildActivity(ShareListActivity.class, new Intent().putExtra("share_info", info)).setup().get();
	}

	@Test
	public void copiesTheLinkAndReportsAWeChatShareOnce() {
		Backend backend = TestSupport.startBackend();
		TestSupport.signInNew("13800000001", "secret1");
		ShareListActivity sheet = open();
		sheet.findViewById(R.id.ll_item5).performClick();
		assertEquals(backend.url() + "share/article/11?from=1&platform=4", TestSupport.clipboard());
		// Copying the link closes the sheet.
		assertTrue(sheet.isFinishing());

		// The package is installed so the WeChat share can go ahead.
		TestSupport.installApp("com.tencent.mm");
		for (int i = 0; i < 2; i++) {
			ShareListActivity again = open();
			again.findViewById(R.id.ll_item2).performClick();
			// This runs posted work so the started activity is recorded before it is read from the
			// application.
			shadowOf(Looper.getMainLooper()).idle();
			Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			assertTrue(TestSupport.start(answer) instanceof WXEntryActivity);
			TestSupport.await(again::isFinishing);
		}
		// After two shares the credit is 110, while both shares are recorded locally.
		assertEquals(110, backend.rows("users").get(0).get("credit").getAsInt());
		assertEquals(2, ShareRecord.count(1, 2, "11", 0));
	}
}
