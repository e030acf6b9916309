package com.lordenor.jyapp.userarea;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lordenor.jyapp.R;
import com.lordenor.jyapp.Start;
import com.lordenor.jyapp.TestSupport;
import com.lordenor.jyapp.model.TextJoke;
import com.lordenor.jyapp.network.NetWorkManager;
import com.lordenor.jyapp.network.SimpleRequestCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My comments, favourites and published jokes from the "me" tab. */
@RunWith(RobolectricTestRunner.class)
public class MyJokesTest {

	/** Opens the list behind the row and returns its texts once loaded. */
	private static String list(Activity main, int row, String expected) {
		Me.click(main, row);
		Activity list = Me.next(main);
		Me.await(() -> Start.visibleTexts(list).stream().anyMatch(t -> t.contains(expected)));
		String texts = Start.visibleTexts(list).toString();
		list.finish();
		return texts;
	}

	@Test
	public void myCommentsFavouritesAndPublishedJokes() {
		Me.start();
		TestSupport.signInOld(1);
		// Ada likes joke 502 first
		TextJoke lunch = new TextJoke();
		lunch.id = 502;
		lunch.catid = 37;
		boolean[] done = new boolean[1];
		NetWorkManager.setCollection(lunch, new SimpleRequestCallback<String>() {
			@Override
			public void onSuccess(com.lidroid.xutils.c.h<String> response) {
				done[0] = true;
			}
		});
		Me.await(() -> done[0]);
		Activity main = Me.openMeTab();

		// she commented on 501 only
		String comments = list(main, R.id.comment_item, "fixed the build");
		assertTrue(comments.contains(main.getString(R.string.my_review)));
		assertFalse(comments.contains("a lamp"));

		String favourites = list(main, R.id.collect_item, "a lamp");
		assertFalse(favourites.contains("fixed the build"));

		// she published 504, 506 and 508, the newest first
		String published = list(main, R.id.publish_item, "Who is there?");
		assertFalse(published.contains("a lamp") || published.contains("fixed the build"));
	}
}
