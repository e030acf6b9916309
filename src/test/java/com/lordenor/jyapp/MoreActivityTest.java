package com.lordenor.jyapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.lordenor.jyapp.model.TextJoke;
import com.lordenor.jyapp.ui.StyleFragment;
import com.lordenor.jyapp.ui.ZoomImageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** MoreActivity shows the fragment its callers name and closes through it. */
@RunWith(RobolectricTestRunner.class)
public class MoreActivityTest {

	/**
	 * Each test calls startBackend first, so static app state from an earlier test is reset and
	 * the screens fetch from a fresh backend.
	 */
	@Test
	public void showsTheFragmentTheClassExtraNamesAndBackClosesIt() {
		TestSupport.startBackend();
		MoreActivity activity = TestSupport.more(StyleFragment.class);

		// The container holds whatever fragment MoreActivity put there, whatever its tag.
		Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
		assertTrue(shown instanceof StyleFragment);
		assertTrue(shown.isVisible());
		assertEquals(activity.getString(R.string.title_style), activity.getActionBar().getTitle().toString());

		// This screen has a single fragment, so Back finishes the activity instead of popping a
		// back stack entry.
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void fragmentType16ShowsTheJokesPicture() {
		TestSupport.startBackend();
		TextJoke joke = new TextJoke();
		joke.id = 7;
		joke.thumb = "files/pic7.jpg";
		// The test expects fragment_type 16 with a joke extra to choose ZoomImageFragment.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoreActivity.class).putExtra("fragment_type", 16)
				.putExtra("joke", joke);
		MoreActivity activity = TestSupport.start(intent);

		Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
		assertTrue(shown instanceof ZoomImageFragment);
		// Comparing the id is enough to show that the joke extra reached the fragment's arguments.
		assertEquals(7, ((TextJoke) shown.getArguments().getParcelable("joke")).id);
	}
}
