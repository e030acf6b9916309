package com.lordenor.jyapp.util;

import android.text.TextUtils;

import com.lordenor.jyapp.rxhttp.NetUtils;
import com.lordenor.jyapp.rxhttp.RxHttp;

import java.io.File;

/**
 * The share thumbnail: downloaded ahead of the share into the file NetUtils.getShareImage names, so
 * the share can attach it (the newer screens call it as {@link ArticleShareUtils#preloadThumb(String)}).
 */
public class ShareImageUtil {

	/**
	 * Starts the download of the thumbnail unless it is already there; nothing for an empty URL.
	 */
	public static void preload(String url) {
		if (TextUtils.isEmpty(url)) {
			return;
		}
		File file = NetUtils.getShareImage(url);
		// No download starts when getShareImage gives no file, and an existing file is reused, so
		// repeated calls fetch the thumbnail only once.
		if (file != null && !file.exists()) {
			RxHttp.down(file, url, null);
		}
	}
}
