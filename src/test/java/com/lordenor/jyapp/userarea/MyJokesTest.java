package com.lordenor.jyapp.userarea;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lordenor.jyapp.R;
import com.lordenor.jyapp.TestSupport;
import com.lordenor.jyapp.model.TextJoke;
import com.lordenor.jyapp.network.NetWorkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My comments, favourites and published jokes from the "me" tab. */
@RunWith(RobolectricTestRunner.class)
public class MyJokesTest {

	/** Opens the list behind the row and returns its texts once loaded. */
	private static String list(Activity main, int row, String expected) {
		// Waits for the expected text, keeps the texts, then finishes the list so the next row
		// opens from the main screen.
		TestSupport.tap(main, row);
		Activity list = TestSupport.next(main);
		TestSupport.await(() -> TestSupport.visibleTexts(list).stream().anyMatch(t -> t.contains(expected)));
		String texts = TestSupport.visibleTexts(list).toString();
		list.finish();
		return texts;
	}

	@Test
	public void myCommentsFavouritesAndPublishedJokes() {
		TestSupport.startBackend();
		TestSupport.signInOld(1);
		// Ada likes joke 502 first
		TextJoke lunch = new TextJoke();
		lunch.id = 502;
		lunch.catid = 37;
		// The favourite is set through the network before the app opens, so the favourites list
		// shows it.
		TestSupport.body(cb -> NetWorkManager.setCollection(lunch, cb));
		Activity main = Me.openMeTab();

		// she commented on 501 only
		String comments = list(main, R.id.comment_item, "fixed the build");
		// The comments list carries the my_review label.
		assertTrue(comments.contains(main.getString(R.string.my_review)));
		assertFalse(comments.contains("a lamp"));

		String favourites = list(main, R.id.collect_item, "a lamp");
		assertFalse(favourites.contains("fixed the build"));

		// she published 504, 506 and 508, the newest first
		String published = list(main, R.id.publish_item, "Who is there?");
		// The published list holds neither the favourite nor the commented joke.
		assertFalse(published.contains("a lamp") || published.contains("fixed the build"));
	}
}
