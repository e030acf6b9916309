package com.lordenor.jyapp.util;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

/**
 * Keeps a bitmap as a file in the app's cache (e.g. a picture to share).
 */
public class BitmapFileUtil {

	/**
	 * Writes the bitmap to the cache folder as name.jpg.
	 * 
	 * @return the file's absolute path, or null when it could not be written
	 */
	public static String save(Context context, String name, Bitmap bitmap) {
		// The same name overwrites the earlier file in the cache folder.
		File file = new File(context.getCacheDir(), name + ".jpg");
		// JPEG quality 90.
		return ImageUtils.writeJpeg(bitmap, file, 90) ? file.getAbsolutePath() : null;
	}
}
