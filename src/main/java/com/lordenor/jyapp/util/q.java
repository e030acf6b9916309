package com.lordenor.jyapp.util;

import android.widget.ImageView;

/**
 * The newer screens' image loader; hands on to {@link ImageLoaderHelper}.
 */
public class q {

	private static final q INSTANCE = new q();

	private q() {
	}

	public static q a() {
		return INSTANCE;
	}

	/** An icon (rounded corners). */
	public void b(ImageView imageView, String url) {
		ImageLoaderHelper.disPlayRoundedImageView(imageView, url);
	}

	/** A large picture. */
	public void d(ImageView imageView, String url) {
		ImageLoaderHelper.disPlayImage(imageView, url);
	}
}
