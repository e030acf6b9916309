package com.lordenor.jyapp.list.item;

import android.view.View;
import android.widget.TextView;

import com.lordenor.jyapp.R;
import com.lordenor.jyapp.model.TextJoke;

/**
 * The heading above a joke's comments, with their number.
 */
public class ReviewTitleItem extends JokeItem {

	public ReviewTitleItem(TextJoke joke, int layoutRes, int viewType) {
		super(joke, layoutRes, viewType);
	}

	@Override
	protected void bind(View view) {
		TextView title = (TextView) view.findViewById(R.id.info_review_title);
		title.setText(title.getResources().getString(R.string.info_review_title, joke.comment));
	}
}
