package com.lordenor.jyapp.reading;

import static com.lordenor.jyapp.reading.Reading.row;
import static com.lordenor.jyapp.reading.Reading.tap;
import static com.lordenor.jyapp.reading.Reading.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lordenor.jyapp.MoreActivity;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.Start;
import com.lordenor.jyapp.TestSupport;
import com.lordenor.jyapp.ui.CollectFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** What a joke row offers: collect (then seen among the favourites), share, copy, report. */
@RunWith(RobolectricTestRunner.class)
public class JokeActionsTest {

	@Test
	public void aCollectedJokeIsAmongTheFavourites() {
		Backend backend = TestSupport.startBackend();
		TestSupport.signInOld(2);
		View collect = row(JokeListTest.tab(Reading.home(), 1), "Lunch").findViewById(R.id.item_collect);
		tap(collect);
		until(() -> "1".equals(((TextView) collect).getText().toString()));
		assertEquals(1, backend.rows("jokes").get(1).get("love").getAsInt());
		assertTrue(collect.isSelected());

		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoreActivity.class).putExtra("class",
				CollectFragment.class.getName());
		MoreActivity favourites = Robolectric.buildActivity(MoreActivity.class, intent).setup().get();
		until(() -> Start.visibleTexts(favourites).contains("I asked for a light lunch. They gave me a lamp."));
		assertEquals(favourites.getString(R.string.joke_collect), favourites.getActionBar().getTitle().toString());
	}

	@Test
	public void aJokeIsSharedCopiedAndReported() {
		Backend backend = TestSupport.startBackend();
		TestSupport.signInOld(2);
		ListView list = JokeListTest.tab(Reading.home(), 1);
		View share = row(list, "Lunch").findViewById(R.id.item_share);

		tap(share);
		tap(Reading.viewWithText(sheet(), "QQ"));
		until(() -> backend.rows("jokes").get(1).get("shares").getAsInt() == 1);
		until(() -> "1".equals(((TextView) share).getText().toString()));

		tap(share);
		tap(sheet().findViewById(R.id.copy));
		ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CLIPBOARD_SERVICE);
		assertTrue(clipboard.getText().toString().contains("Lunch"));

		tap(share);
		tap(sheet().findViewById(R.id.report));
		until(() -> "Reported, thank you".equals(ShadowToast.getTextOfLatestToast()));
	}

	/** The share sheet on screen. */
	private static View sheet() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return dialog.getWindow().getDecorView();
	}
}
