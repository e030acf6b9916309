package com.lordenor.jyapp.userarea;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.TestSupport;
import com.lordenor.jyapp.ui.dialog.MarketDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

/** Rating the app: today's tasks offer it while it is not done; OK books its points and opens the market. */
@RunWith(RobolectricTestRunner.class)
public class RateTest {

	/**
	 * Rating is offered from the task centre while not done. OK books the market task's points and
	 * then starts the market activity.
	 */
	@Test
	public void rateTheAppInTheMarket() {
		Backend backend = TestSupport.startBackend();
		TestSupport.signInOld(1);
		// This is the backend's own row object, so it reflects the credit the server books without
		// a fresh lookup.
		JsonObject ada = backend.rows("users").get(0);
		Activity main = Me.openMeTab();
		TestSupport.tap(main, R.id.tv_task_center);
		TestSupport.next(main);
		TestSupport.await(() -> TestSupport.dialog(Dialog.class) instanceof MarketDialog);
		// Read only once the dialog shows, so the expected +10 is counted from the balance just
		// before OK.
		int credit = ada.get("credit").getAsInt();

		TestSupport.dialog(Dialog.class).findViewById(R.id.btnOK).performClick();

		// The reward is booked asynchronously, so wait on the row rather than asserting at once.
		TestSupport.await(() -> ada.get("credit").getAsInt() == credit + 10);
		Intent market = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("market://details?id=com.lordenor.jyapp", market.getDataString());
	}
}
