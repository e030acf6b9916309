package com.lordenor.jyapp.util;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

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
		if (context == null || bitmap == null || bitmap.isRecycled()) {
			return null;
		}
		File file = new File(context.getCacheDir(), name + ".jpg");
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
				return null;
			}
			return file.getAbsolutePath();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			IOUtils.closeStream(out);
		}
	}
}
