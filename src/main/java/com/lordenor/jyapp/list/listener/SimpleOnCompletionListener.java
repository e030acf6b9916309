/*
 * Resets a joke's playback state when its MediaPlayer finishes: progress back to zero, not
 * playing, and the shared MediaPlayerHelper told to clear its current item.
 */
package com.lordenor.jyapp.list.listener;

import android.media.MediaPlayer;

import com.lordenor.jyapp.model.TextJoke;
import com.lordenor.jyapp.util.MediaPlayerHelper;

public class SimpleOnCompletionListener implements MediaPlayer.OnCompletionListener
{
	private TextJoke	joke	= null;

	public SimpleOnCompletionListener(final TextJoke joke)
	{
		super();
		this.joke = joke;
	}

	@Override
	public void onCompletion(MediaPlayer mp)
	{
		joke.progress = 0;
		joke.isPlay = false;
		MediaPlayerHelper.getInstance().clearItem();
	}

}
