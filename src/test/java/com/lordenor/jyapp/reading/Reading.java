package com.lordenor.jyapp.reading;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lordenor.jyapp.MainActivity;
import com.lordenor.jyapp.Start;
import com.lordenor.jyapp.list.adapter.JokeAdapter;
import com.lordenor.jyapp.model.TextJoke;
import com.lordenor.jyapp.widget.listview.PullToRefreshListView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;

/** What the reading tests do as the user: start the app, find a screen, tap, pull, wait. */
final class Reading {

	private Reading() {
	}

	/** The launcher path up to the home tabs (the backend must be started). */
	static MainActivity home() {
		return (MainActivity) Start.launch(null);
	}

	/** The fragment of that class the activity shows (tags are simple class names). */
	static <T extends Fragment> T shown(FragmentActivity activity, Class<T> clazz) {
		until(() -> find(activity, clazz) != null && find(activity, clazz).isVisible());
		return find(activity, clazz);
	}

	static <T extends Fragment> T find(FragmentActivity activity, Class<T> clazz) {
		Fragment f = activity.getSupportFragmentManager().findFragmentByTag(clazz.getSimpleName());
		if (f == null) {
			for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
				if (page != null && page.isAdded() && page.getChildFragmentManager().getFragments() != null) {
					for (Fragment child : page.getChildFragmentManager().getFragments()) {
						if (clazz.isInstance(child)) {
							return clazz.cast(child);
						}
					}
				}
			}
		}
		return clazz.isInstance(f) ? clazz.cast(f) : null;
	}

	/** The joke list of a screen (its pull-to-refresh list). */
	static ListView list(Fragment screen, int id) {
		return ((PullToRefreshListView) screen.getView().findViewById(id)).getRefreshableView();
	}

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
				int position = i + list.getHeaderViewsCount();
				scrollTo(list, position);
				return list.getChildAt(position - list.getFirstVisiblePosition());
			}
		}
		throw new AssertionError("no row " + title);
	}

	/** The row (any list) that shows the text, scrolled into view. */
	static View rowWithText(ListView list, String text) {
		for (int position = 0; position < list.getCount(); position++) {
			scrollTo(list, position);
			View row = list.getChildAt(position - list.getFirstVisiblePosition());
			if (row != null && Start.visibleTexts(row).contains(text)) {
				return row;
			}
		}
		throw new AssertionError("no row shows " + text);
	}

	/** The shown view (under root) whose text is that. */
	static View viewWithText(View root, String text) {
		if (root.isShown() && root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View found = viewWithText(((ViewGroup) root).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The shown view (under root) with that id. */
	static View viewWithId(View root, int id) {
		if (root.isShown() && root.getId() == id) {
			return root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View found = viewWithId(((ViewGroup) root).getChildAt(i), id);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** A finger swipes the pager to its next page. */
	static void swipeLeft(View pager) {
		long t = SystemClock.uptimeMillis();
		int w = pager.getWidth(), y = pager.getHeight() / 2;
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w - 10, y, 0));
		for (int i = 1; i <= 10; i++) {
			pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, w - 10 - i * (w - 20) / 10, y, 0));
		}
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, 10, y, 0));
		idle(1000);
	}

	/** A finger scrolls the list until the item at position is wholly on screen. */
	static void scrollTo(ListView list, int position) {
		for (int i = 0; i < 200; i++) {
			int first = list.getFirstVisiblePosition(), last = list.getLastVisiblePosition();
			if (position > first && position < last || position == first && list.getChildAt(0).getTop() >= 0
					|| position == last && list.getChildAt(last - first).getBottom() <= list.getHeight()) {
				break;
			}
			list.scrollListBy(position <= first ? -list.getHeight() / 3 : list.getHeight() / 3);
			idle(20);
		}
	}

	/** A tap (the app's click listeners act 150 ms later). */
	static void tap(View view) {
		assertTrue("not shown: " + view, view.isShown());
		// the app takes one tap of a view per half second (real time)
		Long last = taps.get(view);
		long wait = last == null ? 0 : last + 600 - System.currentTimeMillis();
		if (wait > 0) {
			try {
				Thread.sleep(wait);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		taps.put(view, System.currentTimeMillis());
		view.performClick();
		idle(300);
	}

	private static final Map<View, Long> taps = new WeakHashMap<>();

	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/** A finger drags the list down from its top and lets go. */
	static void pullDown(View view) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
		for (int y = 40; y <= 640; y += 60) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 50, y, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 50, 640, 0));
		idle(100);
	}

	/** Runs the main looper (simulated time) until the condition holds, giving the network real time. */
	static void until(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			idle(50);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}
}
