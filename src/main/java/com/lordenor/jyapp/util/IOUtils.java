package com.lordenor.jyapp.util;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stream and file helpers.
 */
public class IOUtils {

	/**
	 * Closes the stream, ignoring null and any error while closing.
	 */
	public static void closeStream(Closeable stream) {
		if (stream != null) {
			try {
				// An error on close is printed, not thrown, so a finally block can call this
				// without hiding an earlier error.
				stream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Copies src to dst, creating the parent folder of dst and overwriting it.
	 * 
	 * @return false when src is missing or the copy failed
	 */
	public static boolean copyFile(File src, File dst) {
		if (!src.isFile()) {
			return false;
		}
		File parent = dst.getParentFile();
		if (parent != null && !parent.exists()) {
			// The result of mkdirs is ignored. If the folder could not be made, opening dst fails
			// with an IOException and the method returns false.
			parent.mkdirs();
		}
		InputStream in = null;
		OutputStream out = null;
		try {
			in = new FileInputStream(src);
			out = new FileOutputStream(dst);
			copy(in, out);
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			// Both streams close on every path. Either may still be null if opening failed.
			closeStream(in);
			closeStream(out);
		}
	}

	/** Copies the rest of in to out; neither is closed. */
	public static void copy(InputStream in, OutputStream out) throws IOException {
		// Copies in 8192-byte chunks. A short read writes only len bytes, and -1 marks the end of
		// the stream.
		byte[] buffer = new byte[8192];
		int len;
		while ((len = in.read(buffer)) != -1) {
			out.write(buffer, 0, len);
		}
		out.flush();
	}
}
