package com.lordenor.jyapp.list.item;

import android.view.View;
import android.widget.TextView;

import com.lordenor.jyapp.R;
import com.lordenor.jyapp.model.TextJoke;
import com.lordenor.jyapp.util.DateUtils;

/**
 * A voice joke at the top of its detail list: author, title and the length of the recording.
 */
public class ReviewVoiceItem extends JokeItem {

	public ReviewVoiceItem(TextJoke joke, int layoutRes, int viewType) {
		super(joke, layoutRes, viewType);
	}

	/**
	 * The length is turned into milliseconds with 1000L, so the multiply is done in long; e.g. 75
	 * s becomes 75000.
	 */
	@Override
	protected void bind(View view) {
		((TextView) view.findViewById(R.id.info_joke_author)).setText(joke.username);
		((TextView) view.findViewById(R.id.info_joke_title)).setText(joke.title);
		// the length is in seconds
		((TextView) view.findViewById(R.id.info_voice_length)).setText(DateUtils.getProgressTime(joke.length * 1000L));
	}
}
