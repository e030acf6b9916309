package com.lordenor.jyapp.reading;

import static com.lordenor.jyapp.TestSupport.shown;
import static com.lordenor.jyapp.TestSupport.tap;
import static com.lordenor.jyapp.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lordenor.jyapp.App;
import com.lordenor.jyapp.MainActivity;
import com.lordenor.jyapp.MoreActivity;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.TestSupport;
import com.lordenor.jyapp.ui.FindFragment;
import com.lordenor.jyapp.ui.HomeFragment;
import com.lordenor.jyapp.ui.JokeInfoWheelFragment;
import com.lordenor.jyapp.ui.JokeTagListFragment;
import com.lordenor.jyapp.ui.NewSplashFragment;
import com.lordenor.jyapp.ui.SettingFragment;
import com.lordenor.jyapp.ui.SplashFragment;
import com.lordenor.jyapp.util.FragmentUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The splash before the home tabs, the find tab's topics, the reading font size. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	@Test
	public void theSplashShowsTheServersAdThenHandsOverToTheHomeTabs() {
		TestSupport.startBackend();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ImageView ad = (ImageView) shown(main, NewSplashFragment.class).getView().findViewById(R.id.iv_content);
		// the first ad of the list (640 x 200), across the screen
		await(() -> ad.getLayoutParams().width == (int) App.sWidth);
		// The height keeps the ad's 640 x 200 ratio: a 1080 screen gives 1080 * 200 / 640 = 337.
		assertEquals((int) (App.sWidth * 200 / 640), ad.getLayoutParams().height);
		TestSupport.idle(3500);
		// At 3.5 s the splash is still up.
		assertTrue(TestSupport.fragment(main, HomeFragment.class) == null);
		TestSupport.idle(1000); // the ad's show time of the ad config
		// A further 1 s passes, and the home tabs have replaced the splash.
		assertTrue(shown(main, HomeFragment.class).isVisible());
	}

	@Test
	public void theOlderSplashAnimatesTheLogoThenShowsTheHomeTabs() {
		TestSupport.startBackend();
		MoreActivity more = TestSupport.more(SplashFragment.class);
		View logo = more.findViewById(R.id.logo);
		TestSupport.idle(2500);
		// By 2.5 s the logo's scale animation has ended at full size.
		assertEquals(1f, logo.getScaleX(), 0.01f);
		assertTrue(shown(more, HomeFragment.class).isVisible());
	}

	@Test
	public void theFindTabListsTopicsAndATopicItsJokesThatOpenOnTop() {
		TestSupport.startBackend();
		MainActivity home = Reading.home();
		tap(home.findViewById(R.id.tab_find));
		FindFragment find = shown(home, FindFragment.class);
		ListView topics = TestSupport.list(find.getView(), R.id.pull_refresh_listview);
		// Topics load asynchronously. At least three must be listed before "Animals" is looked
		// for.
		await(() -> topics.getAdapter() != null && topics.getAdapter().getCount() >= 3);
		tap(TestSupport.rowWithText(topics, "Animals"));
		JokeTagListFragment tag = shown(home, JokeTagListFragment.class);
		await(() -> tag.getView() != null);
		ListView jokes = TestSupport.list(tag.getView(), R.id.list);
		await(() -> Reading.jokes(jokes) != null);
		assertTrue(TestSupport.text(tag.getView(), R.id.titlebar_home).endsWith("Animals"));
		// The Animals topic holds three jokes, and the first is the one tapped below.
		assertEquals(3, Reading.jokes(jokes).getCount());
		assertEquals("Listen to the end.", Reading.jokes(jokes).getJokes().get(0).description);

		tap(TestSupport.viewWithText(tag.getView(), "Listen to the end."));
		// The joke's detail view must be drawn above the topic list.
		assertTrue(TestSupport.onTop(shown(home, JokeInfoWheelFragment.class).getView()));
		home.onBackPressed();
		TestSupport.idle(500);
		// The first back closes the joke and the second closes the topic.
		home.onBackPressed();
		TestSupport.idle(500);
		assertFalse(tag.isAdded());
	}

	@Test
	public void theChosenFontSizeResizesTheJokes() {
		TestSupport.startBackend();
		MainActivity home = Reading.home();
		TextView text = (TextView) Reading.row(Reading.tab(home, 1), "Lunch").findViewById(R.id.item_joke_content);
		// The size before the change, so the change can be shown to be an increase.
		float before = text.getTextSize();

		FragmentUtils.addFragment(home, SettingFragment.instance(), R.id.main, true);
		View setting = shown(home, SettingFragment.class).getView();
		// Tapping it stores the setting. The rows are re-read after going back.
		tap(TestSupport.viewWithText(setting, "Largest text"));
		home.onBackPressed();
		TestSupport.idle(500);
		TextView resized = (TextView) Reading.row(Reading.tab(home, 1), "Lunch").findViewById(R.id.item_joke_content);
		// "Largest text" is 22 sp, converted to pixels for this display's density to compare with
		// getTextSize.
		float largest = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 22, home.getResources().getDisplayMetrics());
		assertEquals(largest, resized.getTextSize(), 0.5f);
		assertTrue(largest > before);
	}
}
