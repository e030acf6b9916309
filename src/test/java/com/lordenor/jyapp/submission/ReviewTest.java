package com.lordenor.jyapp.submission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.TestSupport;
import com.lordenor.jyapp.list.adapter.JokeAdapter;
import com.lordenor.jyapp.model.TextJoke;
import com.lordenor.jyapp.network.NetWorkManager;
import com.lordenor.jyapp.preference.CatId;
import com.lordenor.jyapp.ui.MySubmissioinPagerFragment;
import com.lordenor.jyapp.ui.ReviewFragmentNew;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;

/** Reviewing others' submissions, the votes that decide them, and my submissions by status. */
@RunWith(RobolectricTestRunner.class)
public class ReviewTest {

	private Backend backend;

	@Before
	public void setUp() {
		// Each test gets a fresh backend, so seeded ids such as 509 and the vote counts start from
		// the seed.
		backend = TestSupport.startBackend();
	}

	private JsonObject joke(int id) {
		for (JsonObject joke : backend.rows("jokes")) {
			if (joke.get("id").getAsInt() == id) {
				return joke;
			}
		}
		throw new AssertionError("no joke " + id);
	}

	/** What the server answers the signed-in user for the app's review_list call. */
	private static String reviewList() {
		return TestSupport.body(NetWorkManager::getReviewList);
	}

	/** user votes (1 funny, 2 not funny, 4 skip) on joke id, as AuditView sends it. */
	private static void vote(int user, int mode, int id) {
		TestSupport.signInOld(user);
		TestSupport.body(cb -> NetWorkManager.setReviewClick(mode, id, 37, cb));
	}

	private static void await(FragmentActivity screen, int id, String text) {
		TextView view = (TextView) screen.findViewById(id);
		TestSupport.await(() -> {
			// Idling inside the condition lets the card change run between checks.
			TestSupport.idle(200);
			return view.isShown() && text.equals(view.getText().toString());
		});
	}

	@Test
	public void reviewerPassesFailsAndSkipsPendingJokesAndTheServerCountsEachVote() {
		// Two more pending jokes by user 3 queue up behind seed 509, giving three cards to decide.
		int second = submit(3, "Second joke waiting for a verdict");
		int third = submit(3, "Third joke waiting for a verdict");
		TestSupport.signInOld(1);
		FragmentActivity main = Ui.openMenu();
		Ui.choose(main, R.id.tab_action_review);
		FragmentActivity screen = TestSupport.next(main);
		assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof ReviewFragmentNew);
		// Seed 509, posted by Bo, is the first card user 1 is offered.
		await(screen, R.id.tvcontent, joke(509).get("description").getAsString());
		assertEquals("Bo", TestSupport.text(screen, R.id.tvusername));

		TestSupport.tap(screen, R.id.btn_ok);
		await(screen, R.id.tvcontent, "Second joke waiting for a verdict");
		TestSupport.tap(screen, R.id.btn_no);
		await(screen, R.id.tvcontent, "Third joke waiting for a verdict");
		View cards = screen.findViewById(R.id.scroll);
		// A fast left drag from x 600 to x 50 is the skip: it counts neither good nor bad, as
		// checked below.
		cards.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 600, 300, 0));
		cards.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 50, 310, 0));
		await(screen, R.id.tv_shibie_anim, screen.getString(R.string.tip));

		assertEquals(1, joke(509).get("good").getAsInt());
		assertEquals(1, joke(second).get("bad").getAsInt());
		assertFalse(joke(third).has("good") || joke(third).has("bad"));
		// A single vote decides nothing, so all three stay at status 0.
		assertEquals(0, status(509) + status(second) + status(third));
		assertFalse("a skipped joke is not offered again", reviewList().contains("Third joke"));
	}

	@Test
	public void aPictureSubmissionsCardHasThePicturesShape() throws IOException {
		File picture = Ui.picture(new File(RuntimeEnvironment.getApplication().getCacheDir(), "tall.jpg"), 300, 450);
		TestSupport.signInOld(3);
		TestSupport.body(cb -> NetWorkManager.getSubmission(false, "A tall picture", picture.getPath(), cb));

		TestSupport.signInOld(2); // Bo's own waiting joke is not his to review: the picture comes first
		FragmentActivity main = Ui.openMenu();
		Ui.choose(main, R.id.tab_action_review);
		FragmentActivity screen = TestSupport.next(main);
		await(screen, R.id.tvcontent, "A tall picture");
		ViewGroup.LayoutParams card = screen.findViewById(R.id.imgphoto).getLayoutParams();
		// The card keeps the picture's shape: 450 / 300 = 1.5, within 0.01.
		assertEquals(450 / 300.0, (double) card.height / card.width, 0.01);
	}

	/** user posts a text joke through the app; returns its id. */
	private int submit(int user, String text) {
		TestSupport.signInOld(user);
		TestSupport.body(cb -> NetWorkManager.getSubmission(true, text, null, cb));
		// The backend appends new rows, so the last one is this joke.
		return backend.rows("jokes").get(backend.rows("jokes").size() - 1).get("id").getAsInt();
	}

	private int status(int id) {
		return joke(id).get("status").getAsInt();
	}

	@Test
	public void twoVotesOfOneKindDecideASubmissionAndASkipDecidesNothing() {
		int failing = submit(2, "A joke that two reviewers will not like");
		int skipped = submit(2, "A joke that one reviewer skips");
		// One vote of each kind from user 1 changes no status.
		vote(1, 1, 509);
		vote(1, 2, failing);
		vote(1, 4, skipped);
		assertEquals(0, status(509));
		assertEquals(0, status(failing));
		assertFalse("a skipped joke is not offered again", reviewList().contains("one reviewer skips"));

		// A second vote from user 3 decides: two funny make PASS, two not funny make 1, and two
		// skips leave 0.
		vote(3, 1, 509);
		vote(3, 2, failing);
		vote(3, 4, skipped);
		assertEquals(CatId.PASS, status(509));
		assertEquals(1, status(failing));
		assertEquals(0, status(skipped));
	}

	/** The jokes that the tab of my submissions for this status shows. */
	private static List<Integer> tab(FragmentActivity screen, int status) {
		Fragment pager = screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
		// Each page of the pager is matched by its "status" argument. Pages not yet made are null
		// and are skipped.
		for (Fragment page : pager.getChildFragmentManager().getFragments()) {
			if (page != null && page.getArguments().getInt("status") == status) {
				ListView list = TestSupport.list(page.getView(), R.id.lv_submission);
				List<Integer> ids = new ArrayList<>();
				// The adapter is null until the tab first loads. The empty list returned then
				// keeps the callers' waits polling.
				if (list.getAdapter() != null) {
					for (TextJoke joke : ((JokeAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter()).getJokes()) {
						ids.add(joke.id);
					}
				}
				return ids;
			}
		}
		throw new AssertionError("no tab for status " + status);
	}

	@Test
	public void mySubmissionsAreListedByStatus() {
		TestSupport.signInOld(2);
		FragmentActivity screen = TestSupport.more(MySubmissioinPagerFragment.class);
		TestSupport.await(() -> !tab(screen, CatId.PASS).isEmpty());
		// My passed jokes are listed newest first by id.
		assertEquals(List.of(507, 505, 503, 502, 501), tab(screen, CatId.PASS));
		assertTrue(tab(screen, 0).isEmpty());

		((ViewPager) screen.findViewById(R.id.pager)).setCurrentItem(1);
		TestSupport.await(() -> !tab(screen, 0).isEmpty());
		assertEquals(List.of(509), tab(screen, 0));
	}
}
