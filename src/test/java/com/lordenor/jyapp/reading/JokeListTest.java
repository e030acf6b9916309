package com.lordenor.jyapp.reading;

import static com.lordenor.jyapp.reading.Reading.jokes;
import static com.lordenor.jyapp.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.view.View;
import android.widget.ListView;

import com.lordenor.jyapp.MainActivity;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.TestSupport;
import com.lordenor.jyapp.db.JokeTable;
import com.lordenor.jyapp.model.TextJoke;
import com.lordenor.jyapp.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import backend.Backend;

/** A category list of the desktop: first page, newer on pull-down, older on pull-up, feed ads, the cache and its upkeep. */
@RunWith(RobolectricTestRunner.class)
public class JokeListTest {

	@Test
	public void pagesNewestFirstThenNewerOnPullDownAndOlderOnPullUp() {
		Backend backend = TestSupport.startBackend();
		for (int i = 1; i <= 35; i++) {
			backend.addJoke(37, 1, "Joke " + i);
		}
		ListView list = Reading.tab(Reading.home(), 0);
		List<TextJoke> shown = jokes(list).getJokes();
		assertEquals(30, shown.size());
		assertEquals("Joke 35", shown.get(0).title);
		assertEquals("Joke 6", shown.get(29).title);

		backend.addJoke(37, 2, "Fresh joke");
		TestSupport.pullDown((android.view.View) list.getParent());
		await(() -> "Fresh joke".equals(jokes(list).getJokes().get(0).title));

		// the end of the list shows its footer, which asks for the jokes below the smallest maxid
		TestSupport.scrollTo(list, list.getCount() - 1);
		await(() -> jokes(list).getCount() == 44);
		assertEquals("Cat and keyboard", jokes(list).getJokes().get(43).title);
	}

	@Test
	public void theAdConfigPutsFeedAdsAmongTheJokes() {
		TestSupport.startBackend(); // the seed's ad config: flowad 1, ads at rows 3 and 5, then every 4th
		ListView list = Reading.tab(Reading.home(), 0);
		int first = list.getHeaderViewsCount();
		assertEquals(first + 3, list.getPositionForView(TestSupport.rowWithText(list, "Ad 1")));
		assertEquals(3, list.getItemIdAtPosition(first + 4)); // the fourth joke follows it
		assertEquals(8 + 3, list.getCount() - first - list.getFooterViewsCount()); // no ad after the last joke
	}

	@Test
	public void withoutNetworkTheListComesFromTheCache() {
		TestSupport.startBackend();
		assertEquals(8, jokes(Reading.tab(Reading.home(), 0)).getCount());

		// back two days later, offline
		PreferenceManager.setLeaveTime(System.currentTimeMillis() - 2 * 24 * 3600 * 1000L);
		TestSupport.offline();
		ListView list = Reading.tab(Reading.home(), 0);
		assertEquals(8, jokes(list).getCount());
		assertTrue(list.isShown());
	}

	@Test
	public void aJokeCollectedInOneTabIsKeptInTheCache() {
		TestSupport.startBackend();
		TestSupport.signInOld(2);
		MainActivity home = Reading.home();
		Reading.tab(home, 1); // the Jokes tab caches Lunch too
		View collect = Reading.row(Reading.tab(home, 0), "Lunch").findViewById(R.id.item_collect);
		TestSupport.tap(collect);
		await(() -> collect.isSelected());

		// leaving saves the changed rows; back offline, the latest tab comes from the cache
		home.finish();
		ReflectionHelpers.<ActivityController<MainActivity>>getField(shadowOf(home), "controller").pause().stop().destroy();
		TestSupport.offline();
		assertTrue(Reading.row(Reading.tab(Reading.home(), 0), "Lunch").findViewById(R.id.item_collect).isSelected());
	}

	@Test
	public void aMonthAwayDropsTheCategorysOldCache() {
		Backend backend = TestSupport.startBackend();
		int count = jokes(Reading.tab(Reading.home(), 1)).getCount();

		// back after more than a month; the server no longer lists Lunch
		long day = 24 * 3600 * 1000L;
		ContentValues old = new ContentValues();
		old.put("ct", System.currentTimeMillis() - 70 * day);
		RuntimeEnvironment.getApplication().getContentResolver().update(JokeTable.JOKE_URI, old, null, null);
		PreferenceManager.setLeaveTime(System.currentTimeMillis() - 31 * day);
		backend.rows("jokes").get(1).addProperty("status", 0);
		ListView list = Reading.tab(Reading.home(), 1);
		await(() -> jokes(list).getCount() == count - 1);
	}
}
