package com.lordenor.jyapp.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.lordenor.jyapp.App;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.TestSupport;
import com.lordenor.jyapp.ui.MyActivity;
import com.lordenor.jyapp.ui.dialog.ExitDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Back on the main screen asks through ExitDialog before leaving; leaving finishes every screen. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void backAsksThroughTheExitDialog() {
		TestSupport.startBackend();
		TestSupport.signInNew("13800000001", "secret1");
		// This screen is opened first so the test can check that leaving finishes it too.
		Activity other = Robolectric.buildActivity(MyActivity.class).setup().get();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// This lets the screen's delayed work run for 700 ms before back is pressed. The dialog
		// then shows Ad 1.
		TestSupport.idle(700);
		activity.onBackPressed();
		Dialog dialog = TestSupport.dialog(ExitDialog.class);
		assertEquals("Ad 1", TestSupport.text(dialog, R.id.tv_name));
		// Closing the dialog keeps the app open.
		dialog.findViewById(R.id.iv_close).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());

		activity.onBackPressed();
		TestSupport.dialog(ExitDialog.class).findViewById(R.id.tv_exit).performClick();
		assertTrue(activity.isFinishing());
		assertTrue(other.isFinishing());
		// Leaving empties App.activitys.
		assertTrue(App.activitys.isEmpty());
	}
}
