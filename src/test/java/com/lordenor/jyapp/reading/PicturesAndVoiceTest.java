package com.lordenor.jyapp.reading;

import static com.lordenor.jyapp.reading.Reading.row;
import static com.lordenor.jyapp.reading.Reading.shown;
import static com.lordenor.jyapp.reading.Reading.tap;
import static com.lordenor.jyapp.reading.Reading.until;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.lordenor.jyapp.MainActivity;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.TestSupport;
import com.lordenor.jyapp.preference.PreferenceManager;
import com.lordenor.jyapp.ui.JokeInfoFragment;
import com.lordenor.jyapp.ui.JokeInfoWheelFragment;
import com.lordenor.jyapp.ui.ZoomImageFragment;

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
		tap(row(JokeListTest.tab(home, 2), "Dog in a hat").findViewById(R.id.item_comment));
		View detail = shown(home, JokeInfoFragment.class).getView();
		until(() -> detail.findViewById(R.id.pic) != null && detail.findViewById(R.id.pic).isShown());
		tap(detail.findViewById(R.id.pic));
		View zoom = shown(home, ZoomImageFragment.class).getView();
		until(() -> zoom.findViewById(R.id.wheel).getVisibility() == View.GONE);
		assertTrue(((ImageView) zoom.findViewById(R.id.photo_view)).getDrawable() instanceof BitmapDrawable);
		home.onBackPressed();
		Reading.idle(500);
		assertTrue(Reading.find(home, ZoomImageFragment.class) == null);

		// a GIF opens in the picture pager and plays there
		tap(row(JokeListTest.tab(home, 0), "Spinning owl").findViewById(R.id.pic));
		View wheel = shown(home, JokeInfoWheelFragment.class).getView();
		until(() -> Reading.viewWithId(wheel, R.id.gifView) != null);
		ImageView gif = (ImageView) Reading.viewWithId(wheel, R.id.gifView);
		assertTrue(gif.getDrawable() != null);
		assertTrue(new File(PreferenceManager.imageCache, "owl.gif").length() > 0);
	}

	@Test
	public void aVoiceJokeIsFetchedAndPlayed() {
		TestSupport.startBackend();
		File audio = new File(PreferenceManager.voiceFile, "voice508.amr");
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio.getAbsolutePath()),
				new ShadowMediaPlayer.MediaInfo(4000, 0));
		View start = row(JokeListTest.tab(Reading.home(), 3), "Knock knock").findViewById(R.id.item_voice_start);
		tap(start);
		until(start::isSelected);
		assertTrue(audio.length() > 0);
	}
}
