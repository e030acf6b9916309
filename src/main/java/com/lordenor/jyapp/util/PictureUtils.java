package com.lordenor.jyapp.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.lordenor.jyapp.App;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.preference.PreferenceManager;

/**
 * The newer screens' picture helpers; hand on to {@link ImageUtils} and {@link BitmapUtils}.
 */
public class PictureUtils {

	/**
	 * Saves the bitmap into the app's picture folder (PreferenceManager.downImage), named by the
	 * time; with showToast a message tells where.
	 */
	public static void savePicture(Context context, Bitmap bitmap, boolean showToast) {
		String dir = PreferenceManager.downImage.getAbsolutePath();
		// Named by System.currentTimeMillis, so two saves in the same millisecond write the same
		// file. Without showToast no success message is shown.
		ImageUtils.savePhotoToSDCard(context, bitmap, dir, String.valueOf(System.currentTimeMillis()),
				showToast ? App.a(R.string.download_image, dir) : null);
	}

	/** The file path of a picked picture, or null. */
	public static String getPicturePath(Uri uri) {
		return BitmapUtils.getUriPath(App.a(), uri);
	}
}
