package com.lordenor.jyapp.reading;

import static com.lordenor.jyapp.reading.Reading.row;
import static com.lordenor.jyapp.TestSupport.shown;
import static com.lordenor.jyapp.TestSupport.tap;
import static com.lordenor.jyapp.TestSupport.text;
import static com.lordenor.jyapp.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.lordenor.jyapp.MainActivity;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.TestSupport;
import com.lordenor.jyapp.ui.JokeInfoFragment;
import com.lordenor.jyapp.ui.JokeInfoWheelFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.stream.Collectors;

import backend.Backend;

/** Opening a joke: the swipe pager, the detail with its comments, commenting, liking, praising. */
@RunWith(RobolectricTestRunner.class)
public class JokeDetailTest {

	/**
	 * The texts of one joke's comments, in the order the backend stores them.
	 */
	private static List<String> comments(Backend backend, int jokeId) {
		return backend.rows("comments").stream().filter(c -> c.get("jokeid").getAsInt() == jokeId)
				.map(c -> c.get("content").getAsString()).collect(Collectors.toList());
	}

	/**
	 * Waits for the seeded "Ha, good one", so the list has loaded before the caller acts. The wait
	 * holds only for a joke that carries that comment.
	 */
	private static JokeInfoFragment openComments(MainActivity home, String title) {
		tap(row(Reading.tab(home, 1), title).findViewById(R.id.item_comment));
		JokeInfoFragment info = shown(home, JokeInfoFragment.class);
		await(() -> TestSupport.visibleTexts(info.getView()).contains("Ha, good one"));
		return info;
	}

	@Test
	public void aTappedJokeOpensInThePagerWithItsTextAndSwipesToTheNextWhoseCommentsComeOnTop() {
		TestSupport.startBackend();
		MainActivity home = Reading.home();
		tap(row(Reading.tab(home, 1), "Lunch").findViewById(R.id.item_joke_content));
		View wheel = shown(home, JokeInfoWheelFragment.class).getView();
		await(() -> "Lunch".equals(text(wheel, R.id.joke_title)));
		await(() -> TestSupport.visibleTexts(wheel).contains("I asked for a light lunch. They gave me a lamp."));

		// In tab 1 "Cat and keyboard" follows "Lunch", so one left swipe must land on it.
		TestSupport.swipeLeft(wheel.findViewById(R.id.pager));
		await(() -> "Cat and keyboard".equals(text(wheel, R.id.joke_title)));
		tap(wheel.findViewById(R.id.comment_layout));
		JokeInfoFragment info = shown(home, JokeInfoFragment.class);
		await(() -> TestSupport.visibleTexts(info.getView()).contains("Ha, good one"));
		assertTrue(TestSupport.visibleTexts(info.getView()).contains("My cat walked over the keyboard and fixed the build."));
		assertTrue(TestSupport.onTop(info.getView()));
	}

	@Test
	public void theOpenJokeStaysInThePagerWhenTheScreenTurns() {
		TestSupport.startBackend();
		MainActivity home = Reading.home();
		tap(row(Reading.tab(home, 1), "Lunch").findViewById(R.id.item_joke_content));
		await(() -> "Lunch".equals(text(shown(home, JokeInfoWheelFragment.class).getView(), R.id.joke_title)));
		RuntimeEnvironment.setQualifiers("+land"); // MainActivity handles no configuration change, so it is made again
		// The recreated activity is a new instance, so its fragments and views must be looked up
		// again, not reused from home.
		MainActivity turned = ReflectionHelpers.<ActivityController<MainActivity>>getField(shadowOf(home), "controller")
				.configurationChange().visible().get();
		View wheel = shown(turned, JokeInfoWheelFragment.class).getView();
		ViewPager pager = (ViewPager) wheel.findViewById(R.id.pager);
		// The pager is rebuilt after recreation, so its adapter is awaited before the title is
		// read.
		await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
		await(() -> "Lunch".equals(text(wheel, R.id.joke_title)));
	}

	@Test
	public void anEmptyCommentIsRefusedAWrittenOneAndAReplyAreStoredAndACommentIsLikedOnce() {
		Backend backend = TestSupport.startBackend();
		TestSupport.signInOld(2);
		MainActivity home = Reading.home();
		View info = openComments(home, "Cat and keyboard").getView();
		EditText editor = (EditText) info.findViewById(R.id.comment);

		// Empty text is refused with a toast, and no comment is stored.
		tap(info.findViewById(R.id.best));
		assertEquals(home.getString(R.string.comment_empty), TestSupport.toast());
		editor.setText("So true");
		tap(info.findViewById(R.id.best));
		// 501 is the id of "Cat and keyboard", the joke opened above.
		await(() -> comments(backend, 501).contains("So true"));

		// a tap on Ada's comment opens its menu: reply quotes it, like counts once
		ListView list = TestSupport.list(shown(home, JokeInfoFragment.class).getView(), R.id.comment_list);
		tap(TestSupport.rowWithText(list, "Ha, good one"));
		View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		tap(menu.findViewById(R.id.popmenu_coomment_back));
		// A reply starts with the quoted author and text in the form "//@name:text".
		assertEquals("//@Ada:Ha, good one", editor.getText().toString());
		editor.append(" Agreed");
		tap(info.findViewById(R.id.best));
		await(() -> comments(backend, 501).contains("//@Ada:Ha, good one Agreed"));
		JsonObject reply = backend.rows("comments").get(backend.rows("comments").size() - 1);
		// The stored reply records the quoted comment as ",801".
		assertEquals(",801", reply.get("reply").getAsString());

		View like = TestSupport.rowWithText(list, "Ha, good one").findViewById(R.id.isGood);
		tap(like);
		// Comments row 0 is Ada's, and one like takes its support to 3.
		await(() -> backend.rows("comments").get(0).get("support").getAsInt() == 3);
		// The second like is refused on the device: a toast, with the count still 3.
		tap(like);
		assertEquals(home.getString(R.string.comment_good_tip), TestSupport.toast());
		assertEquals("3", ((android.widget.TextView) like).getText().toString());
	}

	@Test
	public void aJokeIsPraisedOnce() {
		Backend backend = TestSupport.startBackend();
		TestSupport.signInOld(2);
		View good = row(Reading.tab(Reading.home(), 1), "Lunch").findViewById(R.id.comment_vote);
		tap(good);
		// "Lunch" is jokes row 1, and its ding goes from 3 to 4.
		await(() -> backend.rows("jokes").get(1).get("ding").getAsInt() == 4);
		assertEquals("4", ((android.widget.TextView) good).getText().toString());
		assertTrue(good.isSelected());

		// The second praise is refused with a toast, and neither the server nor the label moves
		// past 4.
		tap(good);
		assertEquals(good.getContext().getString(R.string.is_praise_already), TestSupport.toast());
		assertEquals(4, backend.rows("jokes").get(1).get("ding").getAsInt());
		assertEquals("4", ((android.widget.TextView) good).getText().toString());
	}
}
