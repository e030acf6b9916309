package com.lordenor.jyapp.util;

import android.os.Environment;

import java.io.File;
import java.text.DecimalFormat;

/**
 * Storage and cache-size helpers.
 */
public class FileUtils {

	/**
	 * Whether the external storage (SD card) is mounted and writable.
	 */
	public static boolean isAvailable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * Size in bytes of a file, or of every file under a folder; 0 when missing.
	 */
	public static long getFileLength(File file) {
		if (file == null || !file.exists()) {
			return 0;
		}
		if (file.isFile()) {
			return file.length();
		}
		long length = 0;
		File[] children = file.listFiles();
		// A folder that cannot be listed counts as 0.
		if (children != null) {
			for (File child : children) {
				length += getFileLength(child);
			}
		}
		return length;
	}

	/**
	 * A byte count as "B", "KB", "MB" or "GB" text with two decimals; an empty string for 0 (or
	 * less), which callers read as "nothing cached".
	 */
	public static String FormetFileSize(long size) {
		if (size <= 0) {
			return "";
		}
		DecimalFormat df = new DecimalFormat("0.00");
		// Below 1024 the bytes show as a whole number without decimals; 1536 gives "1.50KB".
		if (size < 1024) {
			return size + "B";
		} else if (size < 1024L * 1024) {
			return df.format(size / 1024.0) + "KB";
		} else if (size < 1024L * 1024 * 1024) {
			return df.format(size / (1024.0 * 1024)) + "MB";
		}
		return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
	}

	/**
	 * Deletes everything under the folder (the folder itself stays), or the file itself.
	 */
	public static void clearFile(File file) {
		if (file == null || !file.exists()) {
			return;
		}
		if (file.isDirectory()) {
			File[] children = file.listFiles();
			if (children != null) {
				for (File child : children) {
					clearFile(child);
					// Folders are emptied first, then removed; the folder passed in stays. Failed
					// deletes are ignored.
					if (child.isDirectory()) {
						child.delete();
					}
				}
			}
		} else {
			file.delete();
		}
	}
}
