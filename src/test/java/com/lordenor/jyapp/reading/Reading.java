package com.lordenor.jyapp.reading;

import static com.lordenor.jyapp.TestSupport.await;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.lordenor.jyapp.MainActivity;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.TestSupport;
import com.lordenor.jyapp.list.adapter.JokeAdapter;
import com.lordenor.jyapp.list.adapter.SimpleFragmentPagerAdapter;
import com.lordenor.jyapp.model.TextJoke;
import com.lordenor.jyapp.ui.DesktopFragment;
import com.lordenor.jyapp.ui.JokeListFragment;

import java.lang.reflect.Field;

/** How the reading tests reach the jokes: the launcher, the desktop's tabs, a joke's row. */
final class Reading {

	private Reading() {
	}

	/** The launcher path up to the home tabs (the backend must be started). */
	static MainActivity home() {
		// The launcher leads to MainActivity, so the cast holds once the backend is up.
		return (MainActivity) TestSupport.launch();
	}

	/** The joke list of the desktop's tab (0 = latest of all categories), once it shows jokes. */
	static ListView tab(MainActivity home, int index) {
		DesktopFragment desktop = TestSupport.shown(home, DesktopFragment.class);
		ViewPager pager = (ViewPager) desktop.getView().findViewById(R.id.pager);
		// The page's view is made only after the pager shows it, so the tab is selected before the
		// view is awaited.
		pager.setCurrentItem(index);
		JokeListFragment page = (JokeListFragment) ((SimpleFragmentPagerAdapter) pager.getAdapter()).getItem(index);
		await(() -> page.getView() != null);
		ListView list = TestSupport.list(page.getView(), R.id.pr_refresh);
		// A tab returns only once it shows at least one joke, so an empty category never returns.
		await(() -> jokes(list) != null && jokes(list).getCount() > 0);
		return list;
	}

	/**
	 * Unwraps the header adapter, then any wrapper around it through its private "wrapped" field.
	 * A missing field fails the test.
	 */
	static JokeAdapter jokes(ListView list) {
		ListAdapter adapter = list.getAdapter();
		if (adapter instanceof HeaderViewListAdapter) {
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		}
		if (adapter != null && !(adapter instanceof JokeAdapter)) {
			try { // the feed-ad stand-in around the joke rows
				Field wrapped = adapter.getClass().getDeclaredField("wrapped");
				wrapped.setAccessible(true);
				adapter = (ListAdapter) wrapped.get(adapter);
			} catch (ReflectiveOperationException e) {
				throw new AssertionError(e);
			}
		}
		return (JokeAdapter) adapter;
	}

	/** The row of the joke with that title, scrolled into view. */
	static View row(ListView list, String title) {
		JokeAdapter adapter = jokes(list);
		for (int i = 0; i < adapter.getCount(); i++) {
			TextJoke joke = adapter.getJokes().get(i);
			if (title.equals(joke.title)) {
				int position = list.getHeaderViewsCount();
				// For example, with an ad at list row 3, joke index 3 sits at the headers count
				// plus 4.
				while (list.getItemIdAtPosition(position) != i) { // the joke rows' ids are their indexes; ad rows come between
					position++;
				}
				TestSupport.scrollTo(list, position);
				// Child views are indexed from the first visible position, not from the list's
				// start.
				return list.getChildAt(position - list.getFirstVisiblePosition());
			}
		}
		// A title that is not loaded fails the test rather than returning null.
		throw new AssertionError("no row " + title);
	}
}
