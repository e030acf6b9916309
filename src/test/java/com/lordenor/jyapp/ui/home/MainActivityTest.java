package com.lordenor.jyapp.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.lordenor.jyapp.R;
import com.lordenor.jyapp.TestSupport;
import com.lordenor.jyapp.ui.dialog.ExitDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Back on the main screen asks through ExitDialog before leaving. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void backAsksThroughTheExitDialog() {
		TestSupport.startBackend();
		TestSupport.signInNew("13800000001", "secret1");
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = controller.get();
		TestSupport.advance(() -> true);
		activity.onBackPressed();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof ExitDialog);
		assertEquals("Ad 1", ((TextView) dialog.findViewById(R.id.tv_name)).getText().toString());
		dialog.findViewById(R.id.iv_close).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());

		activity.onBackPressed();
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_exit).performClick();
		assertTrue(activity.isFinishing());
		controller.pause().stop().destroy();
	}
}
