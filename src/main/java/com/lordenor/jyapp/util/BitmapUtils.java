package com.lordenor.jyapp.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Decoding pictures at a limited size, and finding the file behind a picked picture.
 */
public class BitmapUtils {

	/**
	 * Decodes the picture, sampled down (by powers of two) until it is no larger than reqWidth x
	 * reqHeight; null when it cannot be read.
	 */
	public static Bitmap getBitmapByPath(String path, int reqWidth, int reqHeight) {
		if (TextUtils.isEmpty(path)) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only the size and decodes no pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}

	static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		int sample = 1;
		// A zero or negative size asked for means no sampling.
		if (reqWidth <= 0 || reqHeight <= 0) {
			return sample;
		}
		// Doubles while halving once more still leaves either side at or above the size asked for.
		// 4000x3000 asked at 1000x1000: 2 gives 2000, 4 gives 1000, 8 gives 500 and 375, so the
		// sample is 4 (1000x750). An unreadable file reports -1 and stays at 1.
		while (options.outWidth / (sample * 2) >= reqWidth || options.outHeight / (sample * 2) >= reqHeight) {
			sample *= 2;
		}
		return sample;
	}

	/**
	 * The file path of a picked picture: a file: Uri's path, or the media store's file of a content:
	 * Uri; when the provider tells no file, the picture is copied into the app's cache and that copy's
	 * path is returned. Null when it cannot be read.
	 */
	public static String getUriPath(Context context, Uri uri) {
		if (context == null || uri == null) {
			return null;
		}
		// A file: Uri already holds the path.
		if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
			return uri.getPath();
		}
		ContentResolver cr = context.getContentResolver();
		try {
			Cursor cursor = cr.query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
			if (cursor != null) {
				try {
					if (cursor.moveToFirst()) {
						String path = cursor.getString(0);
						// The media store's path is used only when that file really exists;
						// otherwise the picture is copied.
						if (!TextUtils.isEmpty(path) && new File(path).isFile()) {
							return path;
						}
					}
				} finally {
					cursor.close();
				}
			}
		} catch (Exception e) {
			// no DATA column: copied below
		}
		InputStream in = null;
		OutputStream out = null;
		try {
			in = cr.openInputStream(uri);
			if (in == null) {
				return null;
			}
			// The timestamp keeps copies apart; nothing here deletes them again.
			File copy = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
			out = new FileOutputStream(copy);
			IOUtils.copy(in, out);
			return copy.getAbsolutePath();
		} catch (Exception e) {
			return null;
		} finally {
			IOUtils.closeStream(in);
			IOUtils.closeStream(out);
		}
	}
}
