package com.lordenor.jyapp.ui.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.TestSupport;
import com.lordenor.jyapp.model.ChannelItem;
import com.lordenor.jyapp.ui.ArticleDetailActivity;
import com.lordenor.jyapp.ui.WebImageActivity;
import com.lordenor.jyapp.ui.WebViewFragment;
import com.lordenor.jyapp.widget.listview.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;

/** The news page of the main screen: channels, the channel editor, a channel's articles. */
@RunWith(RobolectricTestRunner.class)
public class NewsFragmentTest {

	private Backend backend;
	private MainActivity activity;

	@Before
	public void setUp() {
		backend = TestSupport.startBackend();
		TestSupport.signInNew("13800000001", "secret1");
	}

	private void start() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The bundled channels show first, so a non-empty tab row alone does not mean the server's
		// channels are in.
		TestSupport.await(() -> tabs().size() > 0);
		TestSupport.idle(700); // the server's channels replace the bundled ones
	}

	private List<String> tabs() {
		List<String> names = new ArrayList<>();
		// The tab views sit in the first child of the tab layout.
		ViewGroup row = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.rl_tab_layout)).getChildAt(0);
		for (int i = 0; i < row.getChildCount(); i++) {
			names.add(((TextView) row.getChildAt(i)).getText().toString());
		}
		return names;
	}

	private static List<String> stored() {
		List<String> names = new ArrayList<>();
		// This is what is kept: the channels in use, in their sort order.
		for (ChannelItem item : new ChannelItem().getLists("is_use = ?", new String[] { "1" }, "sort ASC")) {
			names.add(item.name);
		}
		return names;
	}

	private View tab(int index) {
		return ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.rl_tab_layout)).getChildAt(0)).getChildAt(index);
	}

	/** The view of the page of the channel with this id. */
	private View page(String channel) {
		for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
			if (f instanceof NewsFragment) {
				for (Fragment page : f.getChildFragmentManager().getFragments()) {
					// The list of child fragments can hold nulls, and a page has no view until it
					// is created.
					if (page != null && channel.equals(page.getArguments().getString("id")) && page.getView() != null) {
						return page.getView();
					}
				}
			}
		}
		return null;
	}

	/** The article list of the channel with this id. */
	private ListView list(String channel) {
		View page = page(channel);
		return page == null ? null : TestSupport.list(page, R.id.pl_list);
	}

	private int rows(String channel) {
		ListView list = list(channel);
		// This gives -1 until the channel's page exists, so waits keep polling.
		return list == null ? -1 : list.getAdapter().getCount() - list.getFooterViewsCount();
	}

	@Test
	public void channelsComeFromTheServerAndAreKept() {
		start();
		// The first name tells the two lists apart: the server's list starts with 推荐, the bundled
		// one with Recommended.
		assertEquals(List.of("推荐", "Funny", "Tech", "Sports", "Food"), tabs());
		assertEquals(tabs(), stored());
		View editor = activity.findViewById(R.id.sv_edit_panel); // closed: all of it above the list
		assertEquals(-editor.getHeight(), editor.getTranslationY(), 0f);
		TestSupport.await(() -> rows("0") == 4);
		assertEquals("The long match", ((TextView) list("0").getChildAt(0).findViewById(R.id.tv_title)).getText().toString());

		tab(4).performClick(); // Food has no articles: 200001 shows the empty state
		TestSupport.await(() -> list("4") != null && page("4").findViewById(R.id.empty_container).getVisibility() == View.VISIBLE);
		assertEquals(activity.getString(R.string.news_empty),
				((TextView) page("4").findViewById(R.id.tv_empty_info)).getText().toString());
	}

	@Test
	public void channelsFallBackToTheBundledListWithoutServer() {
		// The backend is stopped before the screen starts, so the channel request fails.
		backend.stop();
		start();
		assertEquals(List.of("Recommended", "Funny", "Tech", "Sports", "Food"), tabs());
		assertEquals(tabs(), stored());
	}

	private void drag(GridView grid, int from, int to) {
		View a = grid.getChildAt(from), b = grid.getChildAt(to);
		long t = SystemClock.uptimeMillis();
		// These are the centres of the two cells, taken before anything moves.
		float x = a.getLeft() + a.getWidth() / 2f, y = a.getTop() + a.getHeight() / 2f;
		grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		// The press is held for a second so it becomes a long press that starts the drag.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		float bx = b.getLeft() + b.getWidth() / 2f, by = b.getTop() + b.getHeight() / 2f;
		// The event times follow on from the second the press was held down.
		grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_MOVE, bx, by, 0));
		grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 1200, MotionEvent.ACTION_UP, bx, by, 0));
	}

	private static void tapItem(GridView grid, int position) {
		grid.performItemClick(grid.getChildAt(position), position, position);
	}

	@Test
	public void theEditorRemovesAddsAndReordersChannelsAndKeepsThem() {
		start();
		activity.findViewById(R.id.iv_add_category).performClick();
		// Opening the editor hides the tab bar.
		TestSupport.await(() -> activity.findViewById(R.id.ll_home_tabs).getVisibility() == View.GONE);
		GridView sorts = (GridView) activity.findViewById(R.id.dv_sort_items);
		GridView adds = (GridView) activity.findViewById(R.id.dv_add_items);
		// In sort mode, a tap in the sorted grid removes a channel.
		activity.findViewById(R.id.tv_sort_item).performClick();
		tapItem(sorts, 2); // Tech out
		// The removed channel moves to the add grid.
		TestSupport.await(() -> adds.getCount() == 1);
		assertEquals(0f, activity.findViewById(R.id.sv_edit_panel).getTranslationY(), 0f); // still open
		tapItem(sorts, 1); // four are left: Funny stays
		assertEquals(4, sorts.getCount());
		drag(sorts, 3, 1); // Food before Funny
		TestSupport.await(() -> tabs().get(1).equals("Food"));
		// The new order is kept as soon as the drag ends, before the editor is closed.
		assertEquals(List.of("推荐", "Food", "Funny", "Sports"), stored());

		tapItem(adds, 0); // Tech back, last
		activity.findViewById(R.id.iv_add_category).performClick();
		// Closing the editor applies the changes to the tabs.
		TestSupport.await(() -> tabs().size() == 5);
		assertEquals(List.of("推荐", "Food", "Funny", "Sports", "Tech"), tabs());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_home_tabs).getVisibility());

		start(); // a new main screen reads them back
		assertEquals(List.of("推荐", "Food", "Funny", "Sports", "Tech"), tabs());
	}

	@Test
	public void aChannelTappedInTheEditorOpensAfterSorting() {
		start();
		View menu = activity.findViewById(R.id.iv_add_category), sort = activity.findViewById(R.id.tv_sort_item);
		GridView sorts = (GridView) activity.findViewById(R.id.dv_sort_items);
		ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_pager);
		menu.performClick();
		sort.performClick(); // sorting, then the menu is closed and opened again
		menu.performClick();
		// Wait until the menu's block view is gone before opening the menu once more.
		TestSupport.await(() -> activity.findViewById(R.id.view_block).getVisibility() == View.GONE);
		menu.performClick();
		tapItem(sorts, 3); // opens Sports, does not remove it
		TestSupport.idle(1000);
		assertEquals(5, sorts.getCount());
		// Item 3 is Sports in the unchanged order.
		assertEquals(3, pager.getCurrentItem());

		menu.performClick();
		sort.performClick();
		tapItem(sorts, 2); // Tech out
		// This leaves sort mode, so the next tap opens a channel rather than removing it.
		sort.performClick();
		// With Tech gone, index 3 is Food.
		tapItem(sorts, 3); // Food opens on the changed tabs
		TestSupport.await(() -> tabs().size() == 4);
		assertEquals("Food", tabs().get(pager.getCurrentItem()));
	}

	@Test
	public void aChannelsArticlesRefreshLoadMoreAndOpen() {
		// This adds 31 articles, ids 100 to 130, to channel 1, which is more than the first page
		// of 30.
		for (int i = 0; i < 31; i++) {
			JsonObject a = new JsonObject();
			a.addProperty("id", 100 + i);
			a.addProperty("channel", 1);
			a.addProperty("title", "Story " + i);
			a.addProperty("thumb", "files/story" + i + ".jpg");
			backend.rows("articles").add(a);
		}
		start();
		tab(1).performClick();
		TestSupport.await(() -> rows("1") == 30);
		ListView list = list("1");
		// Reaching the last row of the first page loads the next page, giving 33 rows in all.
		list.setSelection(29);
		TestSupport.await(() -> rows("1") == 33);
		// This removes ids 110 to 130, which is 21 articles, so 33 - 21 = 12 rows remain after the
		// refresh.
		backend.rows("articles").removeIf(a -> a.get("id").getAsInt() >= 110);
		((PullToRefreshListView) list.getParent()).setRefreshing(false);
		TestSupport.await(() -> rows("1") == 12);

		list.setSelection(0);
		// This lays the rows out again so child 0 is the first row.
		shadowOf(Looper.getMainLooper()).idle();
		list.performItemClick(list.getChildAt(0), 0, 0);
		Intent article = shadowOf(activity).getNextStartedActivity();
		assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
		assertEquals(WebViewFragment.class.getName(), article.getStringExtra("class"));
		// The top row is the highest remaining id, 109, and its thumb is story9.
		assertEquals(backend.url() + "share/article/109", article.getStringExtra("url"));
		list.getChildAt(0).findViewById(R.id.iv_thumb).performClick();
		Intent picture = shadowOf(activity).getNextStartedActivity();
		assertEquals(WebImageActivity.class.getName(), picture.getComponent().getClassName());
		assertEquals(backend.url() + "files/story9.jpg", picture.getStringArrayExtra("urls")[0]);

		ArticleDetailActivity detail = Robolectric.buildActivity(ArticleDetailActivity.class, article).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(backend.url() + "share/article/109", shadowOf((WebView) detail.findViewById(R.id.webview)).getLastLoadedUrl());
		WebImageActivity viewer = Robolectric.buildActivity(WebImageActivity.class, picture).setup().get();
		// One url is given, so the counter reads 1/1.
		assertEquals("1/1", TestSupport.text(viewer, R.id.tv_count));
	}
}
