package com.lordenor.jyapp.util;

import android.widget.ImageView;

/**
 * The newer screens' image loader; hands on to {@link ImageLoaderHelper}.
 */
public class ImageDisplayer {

	/**
	 * Eager singleton with no state of its own, shared by every screen.
	 */
	private static final ImageDisplayer INSTANCE = new ImageDisplayer();

	private ImageDisplayer() {
	}

	public static ImageDisplayer getInstance() {
		return INSTANCE;
	}

	/** An icon (rounded corners). */
	public void displayIcon(ImageView imageView, String url) {
		// The corners are 6 dp, the radius set in ImageLoaderHelper.init.
		ImageLoaderHelper.disPlayRoundedImageView(imageView, url);
	}

	/** A large picture. */
	public void displayImage(ImageView imageView, String url) {
		ImageLoaderHelper.disPlayImage(imageView, url);
	}
}
