package com.lordenor.jyapp.earnings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.lordenor.jyapp.R;
import com.lordenor.jyapp.TestSupport;
import com.lordenor.jyapp.preference.preference.Preference;
import com.lordenor.jyapp.ui.debug.ShareConfigListActivity;
import com.lordenor.jyapp.ui.debug.ShareSetConfigActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** The share settings screen behind five quick taps on the settings switch. */
@RunWith(RobolectricTestRunner.class)
public class ShareConfigTest {

	@Test
	public void aChosenShareConfigurationIsKept() {
		Backend backend = TestSupport.startBackend();
		Activity settings = TestSupport.open(Flow.userPage(Flow.MOBILE, Flow.PASSWORD), R.id.iv_setting);
		// Five quick taps on the settings switch open the share settings screen.
		for (int i = 0; i < 5; i++) {
			settings.findViewById(R.id.dl_display_item).performClick();
		}
		ShareSetConfigActivity config = TestSupport.next(settings);
		TestSupport.await(() -> config.findViewById(R.id.tv_qq_article_config).getVisibility() == View.VISIBLE);

		ShareConfigListActivity choices = TestSupport.open(config, R.id.tv_qq_article_config);
		ListView list = (ListView) choices.findViewById(R.id.lv_share_config_list);
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		// Robolectric does not deliver activity results by itself, so the chosen row's result is
		// handed back to the settings screen.
		shadowOf(config).receiveResult(choices.getIntent(),
				shadowOf(choices).getResultCode(), shadowOf(choices).getResultIntent());

		// The chosen key is stored in preference 59, and preference 14 points at the backend's
		// share URL.
		assertEquals("qq-key-1", Preference.getString(59));
		assertEquals(backend.url() + "share/", Preference.getString(14));
		// The label has two spaces after the colon.
		assertEquals("share_key:  qq-key-1", TestSupport.text(config, R.id.tv_qq_article_share_key));
	}
}
