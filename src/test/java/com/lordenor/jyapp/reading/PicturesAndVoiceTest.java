package com.lordenor.jyapp.reading;

import static com.lordenor.jyapp.reading.Reading.row;
import static com.lordenor.jyapp.TestSupport.shown;
import static com.lordenor.jyapp.TestSupport.tap;
import static com.lordenor.jyapp.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.lordenor.jyapp.MainActivity;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.TestSupport;
import com.lordenor.jyapp.preference.PreferenceManager;
import com.lordenor.jyapp.ui.JokeInfoFragment;
import com.lordenor.jyapp.ui.JokeInfoWheelFragment;
import com.lordenor.jyapp.ui.ZoomImageFragment;
import com.lordenor.jyapp.util.MediaPlayerHelper;

import backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

/** A joke's picture zoomed, a GIF played, a voice joke played. */
@RunWith(RobolectricTestRunner.class)
public class PicturesAndVoiceTest {

	@Test
	public void thePictureOfAJokeOpensZoomedAndAGifPlaysWhenTapped() {
		TestSupport.startBackend();
		MainActivity home = Reading.home();
		tap(row(Reading.tab(home, 2), "Dog in a hat").findViewById(R.id.item_comment));
		View detail = shown(home, JokeInfoFragment.class).getView();
		// The picture view appears only once the detail has loaded the joke, so the wait covers
		// both its existence and its visibility.
		await(() -> detail.findViewById(R.id.pic) != null && detail.findViewById(R.id.pic).isShown());
		tap(detail.findViewById(R.id.pic));
		View zoom = shown(home, ZoomImageFragment.class).getView();
		// Only once R.id.wheel is gone does the photo view hold the decoded bitmap.
		await(() -> zoom.findViewById(R.id.wheel).getVisibility() == View.GONE);
		assertTrue(((ImageView) zoom.findViewById(R.id.photo_view)).getDrawable() instanceof BitmapDrawable);
		home.onBackPressed();
		// Lets the back stack pop before checking that the zoom fragment has gone.
		TestSupport.idle(500);
		assertTrue(TestSupport.fragment(home, ZoomImageFragment.class) == null);

		// a GIF opens in the picture pager and plays there
		tap(row(Reading.tab(home, 0), "Spinning owl").findViewById(R.id.pic));
		View wheel = shown(home, JokeInfoWheelFragment.class).getView();
		await(() -> TestSupport.viewWithId(wheel, R.id.gifView) != null);
		ImageView gif = (ImageView) TestSupport.viewWithId(wheel, R.id.gifView);
		assertTrue(gif.getDrawable() != null);
		// The GIF is cached under imageCache by its file name.
		assertTrue(new File(PreferenceManager.imageCache, "owl.gif").length() > 0);
	}

	@Test
	public void aVoiceJokeIsFetchedAndPlayed() {
		TestSupport.startBackend();
		// This is where voice 508 is fetched to. ShadowMediaPlayer plays only a data source
		// registered here: 4000 ms long, with no preparation delay.
		File audio = new File(PreferenceManager.voiceFile, "voice508.amr");
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio.getAbsolutePath()),
				new ShadowMediaPlayer.MediaInfo(4000, 0));
		View row = row(Reading.tab(Reading.home(), 3), "Knock knock");
		View start = row.findViewById(R.id.item_voice_start);
		tap(start);
		await(start::isSelected);
		assertTrue(audio.length() > 0);
		// played to the end, the row goes back to its start and stays there
		TestSupport.idle(5500);
		assertEquals(0, ((ProgressBar) row.findViewById(R.id.item_voice_progress)).getProgress());
	}

	@Test
	public void aVoiceJokeOpenedByItsCommentCountPlaysInItsDetail() {
		TestSupport.startBackend();
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(new File(PreferenceManager.voiceFile, "voice508.amr")
				.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(4000, 0));
		MainActivity home = Reading.home();
		tap(row(Reading.tab(home, 3), "Knock knock").findViewById(R.id.item_comment));
		View start = shown(home, JokeInfoFragment.class).getView().findViewById(R.id.item_voice_start);
		tap(start);
		await(start::isSelected);
	}

	@Test
	public void aVoiceJokeReachedInThePagerPlaysInItsDetailThoughItsRowWasNeverDrawn() {
		Backend backend = TestSupport.startBackend();
		for (String text : new String[] {"Lunch again", "Third", "Second", "First"}) { // above "Knock knock"; an ad row follows "Third"
			backend.addJoke(37, 1, text);
		}
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(new File(PreferenceManager.voiceFile, "voice508.amr")
				.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(4000, 0));
		MainActivity home = Reading.home();
		ListView latest = Reading.tab(home, 0);
		tap(row(latest, "First").findViewById(R.id.item_joke_content)); // "Knock knock"'s row never drawn
		View wheel = shown(home, JokeInfoWheelFragment.class).getView();
		ViewPager pager = (ViewPager) wheel.findViewById(R.id.pager);
		await(() -> pager.getAdapter() != null);
		// The added jokes come newest first: First, Second, Third, "Lunch again", then "Knock
		// knock". So the pager moves 4 pages on from "First".
		pager.setCurrentItem(pager.getCurrentItem() + 4);
		tap(wheel.findViewById(R.id.comment_layout));
		View start = shown(home, JokeInfoFragment.class).getView().findViewById(R.id.item_voice_start);
		MediaPlayerHelper player = MediaPlayerHelper.getInstance(); // its row is off screen, so the button shows no progress
		tap(start);
		await(() -> player.getPlayJoke() != null && player.getPlayJoke().progress > 0);
		assertEquals("Knock knock", player.getPlayJoke().title);
		// played to the end, it plays again from the cached file
		TestSupport.idle(4500);
		assertNull(player.getPlayJoke());
		tap(start);
		await(() -> player.getPlayJoke() != null && player.getPlayJoke().progress > 0);
	}
}
