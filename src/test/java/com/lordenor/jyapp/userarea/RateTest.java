package com.lordenor.jyapp.userarea;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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

	@Test
	public void rateTheAppInTheMarket() {
		Backend backend = Me.start();
		TestSupport.signInOld(1);
		JsonObject ada = backend.rows("users").get(0);
		Activity main = Me.openMeTab();
		Me.click(main, R.id.tv_task_center);
		Me.next(main);
		Me.await(() -> Me.dialog() instanceof MarketDialog);
		int credit = ada.get("credit").getAsInt();

		Me.dialog().findViewById(R.id.btnOK).performClick();

		Me.await(() -> ada.get("credit").getAsInt() == credit + 10);
		Intent market = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("market://details?id=com.lordenor.jyapp", market.getDataString());
	}
}
