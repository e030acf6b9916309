package com.lordenor.jyapp.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.text.TextUtils;

import com.lordenor.jyapp.preference.PreferenceManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Picture work: saving to the SD card, scaling, turning upright and compressing for upload.
 */
public class ImageUtils {

	/**
	 * Saves the bitmap as dir/fileName.jpg, adds it to the gallery and shows successToast (none when
	 * null); a failure toast when it cannot be written.
	 */
	public static void savePhotoToSDCard(Context context, Bitmap bitmap, String dir, String fileName, String successToast) {
		// A recycled bitmap cannot be compressed, so it is refused up front with the same failure
		// toast.
		if (bitmap == null || bitmap.isRecycled() || TextUtils.isEmpty(dir) || TextUtils.isEmpty(fileName)) {
			ToastUtils.toast(com.lordenor.jyapp.R.string.save_image_failure);
			return;
		}
		File folder = new File(dir);
		if (!folder.exists()) {
			folder.mkdirs();
		}
		// ".jpg" is added unless the name ends with it, so "a" and "a.jpg" both give a.jpg.
		File file = new File(folder, fileName.endsWith(".jpg") ? fileName : fileName + ".jpg");
		// Saved copies use quality 100, while uploads use 80.
		if (!writeJpeg(bitmap, file, 100)) {
			ToastUtils.toast(com.lordenor.jyapp.R.string.save_image_failure);
			return;
		}
		scanFile(context, file);
		if (successToast != null) {
			ToastUtils.toast(successToast);
		}
	}

	/** The bitmap scaled to width x height (ignoring its aspect); null for null. */
	public static Bitmap zoomBitmap(Bitmap bitmap, int width, int height) {
		// Sizes of zero or less also give null.
		if (bitmap == null || width <= 0 || height <= 0) {
			return null;
		}
		Matrix matrix = new Matrix();
		// Each axis scales on its own. 400x200 to 100x100 uses factors 0.25 and 0.5.
		matrix.postScale((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	/**
	 * The bitmap (decoded from the picture at path) turned upright by the picture's EXIF orientation;
	 * null for null.
	 */
	public static Bitmap getPositiveBitmap(String path, Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		int degree = readDegree(path);
		// With no rotation the same bitmap comes back, not a copy.
		if (degree == 0) {
			return bitmap;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(degree);
		Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		// createBitmap may return its source, so the old bitmap is recycled only when a new one
		// was made. Callers must stop using the bitmap they passed in.
		if (rotated != bitmap) {
			bitmap.recycle();
		}
		return rotated;
	}

	/** The rotation (0, 90, 180, 270) the EXIF data of the picture asks for. */
	static int readDegree(String path) {
		if (TextUtils.isEmpty(path)) {
			return 0;
		}
		try {
			ExifInterface exif = new ExifInterface(path);
			// Flipped and transposed orientations fall to the default and are not turned.
			switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				return 90;
			case ExifInterface.ORIENTATION_ROTATE_180:
				return 180;
			case ExifInterface.ORIENTATION_ROTATE_270:
				return 270;
			default:
				return 0;
			}
		} catch (IOException e) {
			// An unreadable file counts as upright.
			return 0;
		}
	}

	/**
	 * Compresses the picture for upload: at most PreferenceManager.DEFAULT_COMPRESS_WIDTH wide,
	 * upright, JPEG, written to PreferenceManager.imageCache/name.jpg.
	 * 
	 * @return the path of the compressed file, or null when the picture cannot be read
	 */
	public static String compressImage(String srcPath, String name) {
		int maxWidth = (int) PreferenceManager.DEFAULT_COMPRESS_WIDTH;
		Bitmap bitmap = BitmapUtils.getBitmapByPath(srcPath, maxWidth, Integer.MAX_VALUE / 2);
		if (bitmap == null) {
			return null;
		}
		// Turning comes before the width check, so a photo stored sideways is limited by its
		// upright width.
		bitmap = getPositiveBitmap(srcPath, bitmap);
		if (bitmap.getWidth() > maxWidth) {
			// The height keeps the aspect ratio, and the long math avoids int overflow. 3000x4000
			// at maxWidth 720 gives 4000*720/3000 = 960.
			Bitmap scaled = Bitmap.createScaledBitmap(bitmap, maxWidth,
					(int) ((long) bitmap.getHeight() * maxWidth / bitmap.getWidth()), true);
			bitmap.recycle();
			bitmap = scaled;
		}
		File target = new File(PreferenceManager.imageCache, name + ".jpg");
		boolean written = writeJpeg(bitmap, target, 80);
		// Recycled whether or not the write worked. A failed write gives null.
		bitmap.recycle();
		return written ? target.getAbsolutePath() : null;
	}

	/** Makes the picture at path known to the media store (the gallery lists it). */
	public static void savePhoto(String path) {
		if (TextUtils.isEmpty(path)) {
			return;
		}
		File file = new File(path);
		if (file.isFile()) {
			scanFile(com.lordenor.jyapp.App.getAppContext(), file);
		}
	}

	static boolean writeJpeg(Bitmap bitmap, File file, int quality) {
		File parent = file.getParentFile();
		if (parent != null && !parent.exists()) {
			parent.mkdirs();
		}
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			// compress returns false when it cannot encode. The stream closes in finally either
			// way.
			return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			IOUtils.closeStream(out);
		}
	}

	private static void scanFile(Context context, File file) {
		if (context != null) {
			// Asks the media scanner to index this one file.
			context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
		}
	}
}
