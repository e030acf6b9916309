package com.lordenor.jyapp.util;

import android.graphics.Bitmap;

import rx.functions.Action1;

/**
 * Loads the bitmap of a URL (e.g. the invite QR code) and hands it on; see
 * {@link ImageLoaderHelper#loadBitmap}.
 */
public class BitmapLoader {

	/**
	 * The bitmap is handed to onLoaded by ImageLoaderHelper.loadBitmap.
	 */
	public static void load(String url, Action1<Bitmap> onLoaded) {
		ImageLoaderHelper.loadBitmap(url, onLoaded);
	}
}
