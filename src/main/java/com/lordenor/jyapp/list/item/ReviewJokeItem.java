package com.lordenor.jyapp.list.item;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordenor.jyapp.R;
import com.lordenor.jyapp.model.TextJoke;
import com.lordenor.jyapp.network.NetWorkConfig;
import com.lordenor.jyapp.util.ImageLoaderHelper;

/**
 * The joke itself at the top of its detail list: author, title, text and picture.
 */
public class ReviewJokeItem extends JokeItem {

	public ReviewJokeItem(TextJoke joke, int layoutRes, int viewType) {
		super(joke, layoutRes, viewType);
	}

	@Override
	protected void bind(View view) {
		((TextView) view.findViewById(R.id.info_joke_author)).setText(joke.username);
		((TextView) view.findViewById(R.id.info_joke_title)).setText(joke.title);
		((TextView) view.findViewById(R.id.info_joke_content)).setText(joke.description);
		ImageView image = (ImageView) view.findViewById(R.id.info_joke_image);
		// With no thumbnail the image is GONE and takes no space. A reused view may have been
		// hidden before, so the other branch must set it VISIBLE again.
		if (TextUtils.isEmpty(joke.thumb)) {
			image.setVisibility(View.GONE);
		} else {
			image.setVisibility(View.VISIBLE);
			// thumb may be a server path or an absolute URL; getImageThumb accepts both.
			ImageLoaderHelper.disPlayImage(image, NetWorkConfig.getImageThumb(joke.thumb));
		}
	}
}
