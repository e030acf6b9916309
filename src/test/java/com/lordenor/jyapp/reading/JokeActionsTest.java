package com.lordenor.jyapp.reading;

import static com.lordenor.jyapp.reading.Reading.row;
import static com.lordenor.jyapp.TestSupport.tap;
import static com.lordenor.jyapp.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.lordenor.jyapp.MoreActivity;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.TestSupport;
import com.lordenor.jyapp.ui.CollectFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** What a joke row offers: collect (then seen among the favourites), share, copy, report. */
@RunWith(RobolectricTestRunner.class)
public class JokeActionsTest {

	@Test
	public void aCollectedJokeIsAmongTheFavourites() {
		Backend backend = TestSupport.startBackend();
		TestSupport.signInOld(2);
		View collect = row(Reading.tab(Reading.home(), 1), "Lunch").findViewById(R.id.item_collect);
		tap(collect);
		await(() -> "1".equals(((TextView) collect).getText().toString()));
		assertEquals(1, backend.rows("jokes").get(1).get("love").getAsInt());
		assertTrue(collect.isSelected());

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
		await(() -> backend.rows("jokes").get(1).get("shares").getAsInt() == 1);
		await(() -> "1".equals(((TextView) share).getText().toString()));

		tap(share);
		tap(sheet().findViewById(R.id.copy));
		assertTrue(TestSupport.clipboard().contains("Lunch"));

		tap(share);
		tap(sheet().findViewById(R.id.report));
		await(() -> "Reported, thank you".equals(TestSupport.toast()));
	}

	/** The share sheet on screen. */
	private static View sheet() {
		return TestSupport.dialog(Dialog.class).getWindow().getDecorView();
	}
}
