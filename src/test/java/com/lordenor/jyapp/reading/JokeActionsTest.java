package com.lordenor.jyapp.reading;

import static com.lordenor.jyapp.reading.Reading.row;
import static com.lordenor.jyapp.TestSupport.tap;
import static com.lordenor.jyapp.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lordenor.jyapp.MoreActivity;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.TestSupport;
import com.lordenor.jyapp.ui.CollectFragment;
import com.lordenor.jyapp.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

/** What a joke row offers: collect (then seen among the favourites), share, copy, report. */
@RunWith(RobolectricTestRunner.class)
public class JokeActionsTest {

	/**
	 * Runs against a fresh backend each time; jokes row 1 is "Lunch", which sits in tab 1.
	 */
	@Test
	public void aCollectedJokeIsAmongTheFavourites() {
		Backend backend = TestSupport.startBackend();
		TestSupport.signInOld(2);
		View collect = row(Reading.tab(Reading.home(), 1), "Lunch").findViewById(R.id.item_collect);
		tap(collect);
		// The button's count changes only once the server has answered, so the backend row is
		// checked after this wait.
		await(() -> "1".equals(((TextView) collect).getText().toString()));
		assertEquals(1, backend.rows("jokes").get(1).get("love").getAsInt());
		assertTrue(collect.isSelected());

		// The favourites open in MoreActivity, and its action bar title must be the joke_collect
		// string.
		MoreActivity favourites = TestSupport.more(CollectFragment.class);
		await(() -> TestSupport.visibleTexts(favourites).contains("I asked for a light lunch. They gave me a lamp."));
		assertEquals(favourites.getString(R.string.joke_collect), favourites.getActionBar().getTitle().toString());
	}

	@Test
	public void aJokeIsSharedCopiedAndReported() {
		Backend backend = TestSupport.startBackend();
		TestSupport.signInOld(2);
		View share = row(Reading.tab(Reading.home(), 1), "Lunch").findViewById(R.id.item_share);

		tap(share);
		tap(TestSupport.viewWithText(sheet(), "QQ"));
		// The server books the share before the button's count follows, so each is awaited on its
		// own.
		await(() -> backend.rows("jokes").get(1).get("shares").getAsInt() == 1);
		await(() -> "1".equals(((TextView) share).getText().toString()));

		tap(share);
		tap(sheet().findViewById(R.id.copy));
		assertTrue(TestSupport.clipboard().contains("Lunch"));

		tap(share);
		tap(sheet().findViewById(R.id.report));
		await(() -> "Reported, thank you".equals(TestSupport.toast()));
	}

	@Test
	public void aJokeIsSharedToWeChatMomentsAndBothWeibos() throws InterruptedException {
		Backend backend = TestSupport.startBackend();
		TestSupport.signInOld(2);
		TestSupport.installApp("com.tencent.mm");
		JsonObject lunch = backend.rows("jokes").get(1);
		lunch.addProperty("shares", 200); // a joke shared this often shows its WeChat row
		JsonObject bo = backend.rows("users").get(1);
		View row = row(Reading.tab(Reading.home(), 1), "Lunch");

		// WeChat and Moments answer through WXEntryActivity; the server books each share's reward: 3 gold on Bo's 5 + 5 of the day
		int[] targets = { R.id.share_wxf, R.id.share_wx };
		for (int i = 0; i < targets.length; i++) {
			Thread.sleep(550); // the row's targets share one guard against a double tap (500 ms)
			tap(row.findViewById(targets[i]));
			await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
			assertTrue(TestSupport.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) instanceof WXEntryActivity);
			// With Bo's 5 and the day's 5, the first share gives 13 and the second gives 16, at 3
			// for each share.
			int credit = 5 + 5 + 3 * (i + 1);
			await(() -> bo.get("credit").getAsInt() == credit);
		}
		for (String platform : new String[] { "Sina Weibo", "Tencent Weibo" }) {
			// The target count is taken before the tap, so each platform must add exactly one
			// share.
			int shares = lunch.get("shares").getAsInt() + 1;
			tap(row.findViewById(R.id.item_share));
			tap(TestSupport.viewWithText(sheet(), platform));
			await(() -> lunch.get("shares").getAsInt() == shares);
		}
		// from the share sheet, WeChat goes to a chat and Moments to the timeline; each books the share
		String[] sheetTargets = { "WeChat", "Moments" };
		int[] scenes = { SendMessageToWX.Req.WXSceneSession, SendMessageToWX.Req.WXSceneTimeline };
		for (int i = 0; i < sheetTargets.length; i++) {
			int shares = lunch.get("shares").getAsInt() + 1;
			TextView shown = (TextView) row.findViewById(R.id.item_share);
			// The label is read before the tap, so the sheet's task must raise what is shown by
			// one, whatever the earlier shares made it.
			String next = String.valueOf(Integer.parseInt(shown.getText().toString()) + 1);
			tap(shown);
			tap(TestSupport.viewWithText(sheet(), sheetTargets[i]));
			await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
			Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			// The -1 default matches neither scene, so an answer without the extra fails.
			assertEquals(scenes[i], answer.getIntExtra("wx_scene", -1));
			TestSupport.start(answer);
			await(() -> lunch.get("shares").getAsInt() == shares);
			assertEquals("Shared successfully", TestSupport.toast());
			await(() -> next.equals(shown.getText().toString())); // the sheet's task ran
		}
	}

	/** The share sheet on screen. */
	private static View sheet() {
		// Looked up again on every call, because each tap on share opens a new sheet.
		return TestSupport.dialog(Dialog.class).getWindow().getDecorView();
	}
}
