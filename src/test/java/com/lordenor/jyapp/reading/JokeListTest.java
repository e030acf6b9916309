package com.lordenor.jyapp.reading;

import static com.lordenor.jyapp.reading.Reading.jokes;
import static com.lordenor.jyapp.reading.Reading.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.lordenor.jyapp.MainActivity;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.TestSupport;
import com.lordenor.jyapp.model.TextJoke;
import com.lordenor.jyapp.preference.PreferenceManager;
import com.lordenor.jyapp.ui.DesktopFragment;
import com.lordenor.jyapp.ui.JokeListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import backend.Backend;

/** A category list of the desktop: first page, newer on pull-down, older on pull-up, the cache offline. */
@RunWith(RobolectricTestRunner.class)
public class JokeListTest {

	/** The list of the desktop's tab (0 = latest of all categories). */
	static ListView tab(MainActivity home, int index) {
		DesktopFragment desktop = Reading.shown(home, DesktopFragment.class);
		ViewPager pager = (ViewPager) desktop.getView().findViewById(R.id.pager);
		pager.setCurrentItem(index);
		JokeListFragment page = (JokeListFragment) ((com.lordenor.jyapp.list.adapter.SimpleFragmentPagerAdapter) pager
				.getAdapter()).getItem(index);
		until(() -> page.getView() != null);
		ListView list = Reading.list(page, R.id.pr_refresh);
		until(() -> jokes(list) != null && jokes(list).getCount() > 0);
		return list;
	}

	@Test
	public void pagesNewestFirstThenNewerOnPullDownAndOlderOnPullUp() {
		Backend backend = TestSupport.startBackend();
		for (int i = 1; i <= 35; i++) {
			backend.addJoke(37, 1, "Joke " + i);
		}
		ListView list = tab(Reading.home(), 0);
		List<TextJoke> shown = jokes(list).getJokes();
		assertEquals(30, shown.size());
		assertEquals("Joke 35", shown.get(0).title);
		assertEquals("Joke 6", shown.get(29).title);

		backend.addJoke(37, 2, "Fresh joke");
		Reading.pullDown((android.view.View) list.getParent());
		until(() -> "Fresh joke".equals(jokes(list).getJokes().get(0).title));

		// the end of the list shows its footer, which asks for the jokes below the smallest maxid
		Reading.scrollTo(list, list.getCount() - 1);
		until(() -> jokes(list).getCount() == 44);
		assertEquals("Cat and keyboard", jokes(list).getJokes().get(43).title);
	}

	@Test
	public void withoutNetworkTheListComesFromTheCache() {
		TestSupport.startBackend();
		assertEquals(8, jokes(tab(Reading.home(), 0)).getCount());

		// back two days later, offline
		PreferenceManager.setLeaveTime(System.currentTimeMillis() - 2 * 24 * 3600 * 1000L);
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		ListView list = tab(Reading.home(), 0);
		assertEquals(8, jokes(list).getCount());
		assertTrue(list.isShown());
	}
}
