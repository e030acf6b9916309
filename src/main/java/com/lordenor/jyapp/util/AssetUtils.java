package com.lordenor.jyapp.util;

import android.content.res.Resources;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a text file of the app's assets.
 */
public class AssetUtils {

	/** The asset's text (UTF-8), or null when it cannot be read. */
	public static String readText(Resources resources, String assetPath) {
		InputStream in = null;
		try {
			in = resources.getAssets().open(assetPath);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			IOUtils.copy(in, out);
			// The whole asset is held in memory before it is turned into a string.
			return out.toString("UTF-8");
		} catch (IOException e) {
			return null;
		} finally {
			// Runs on error as well; in is still null when open failed.
			IOUtils.closeStream(in);
		}
	}
}
