package com.lordenor.jyapp.network;

import android.text.TextUtils;

import com.lordenor.jyapp.App;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.model.TextJoke;
import com.lordenor.jyapp.preference.preference.Preference;
import com.lordenor.jyapp.util.ImageLoaderHelper;

import java.io.File;

/**
 * Addresses of the server: the base URL (Preference key 1, which login answers may rewrite, else the
 * string resource server_url), the API, image, audio and share URLs built on it, and the cache files
 * of loaded images.
 */
public class NetWorkConfig {

	/** The base URL, always ending with "/". */
	public static String getBaseUrl() {
		String url = Preference.getString(1);
		// An empty stored value falls back to the resource, just as a null one does.
		if (TextUtils.isEmpty(url)) {
			url = App.getAppContext().getString(R.string.server_url);
		}
		// Callers append paths such as "api/..." directly. E.g. a base without a trailing '/' gets
		// one here, and a base that has one is left as is.
		return url.endsWith("/") ? url : url + "/";
	}

	/** The address of an old-style call, e.g. {base}api/joke_list. */
	public static String getApiUrl(String name) {
		return getBaseUrl() + "api/" + name;
	}

	/** A server path (e.g. "files/thumb_320_wap_a.jpg") as an absolute URL; absolute URLs pass through. */
	public static String getImageThumb(String path) {
		// A null or empty path is returned unchanged, with no base added. http and https URLs also
		// pass through.
		if (TextUtils.isEmpty(path) || path.startsWith("http://") || path.startsWith("https://")) {
			return path;
		}
		// A leading '/' is dropped because the base already ends with one. E.g. "/files/a.jpg" and
		// "files/a.jpg" give the same URL.
		return getBaseUrl() + (path.startsWith("/") ? path.substring(1) : path);
	}

	public static String getAudioUrl(String audiourl) {
		// Audio paths follow the same rules as image paths.
		return getImageThumb(audiourl);
	}

	/**
	 * The disk-cache file of an image already shown through the image loader (share thumbnail, "save
	 * image"). It may not exist yet; never null.
	 */
	public static File getShareImage(String url) {
		// Goes through getImageThumb first, so a relative path finds the same cache file as the
		// absolute URL it was loaded from.
		return getImage(getImageThumb(url));
	}

	/** The disk-cache file of the image at an absolute URL (the avatar, deleted to force a reload). */
	public static File getImage(String url) {
		return ImageLoaderHelper.getCacheFile(url);
	}

	/** The page a joke is shared as: its movie/share URL if it has one, else its page, else {base}share/<id>. */
	public static String getShareUrl(String movurl, TextJoke joke) {
		if (!TextUtils.isEmpty(movurl)) {
			return movurl;
		}
		if (joke != null && !TextUtils.isEmpty(joke.url)) {
			return joke.url;
		}
		// Without a joke this is share/app, the same page as getShareUrl().
		return getBaseUrl() + "share/" + (joke == null ? "app" : joke.id);
	}

	/** The app's landing page, shared from the prize screens. */
	public static String getShareUrl() {
		return getBaseUrl() + "share/app";
	}
}
