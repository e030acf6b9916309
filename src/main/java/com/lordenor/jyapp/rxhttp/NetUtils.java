package com.lordenor.jyapp.rxhttp;

import android.text.TextUtils;

import com.lordenor.jyapp.App;
import com.lordenor.jyapp.network.NetWorkConfig;
import com.lordenor.jyapp.preference.preference.Preference;

import java.io.File;

/**
 * Share links of the newer screens and the cache file of a share thumbnail. Platform codes: 1 WeChat
 * moments, 2 WeChat friend, 4 Qzone (also "copy link"), 5 QQ, 7 copied invite link.
 */
public class NetUtils {

	/** The share host: Preference key 14 (share_url, from the login answer), else {base}share/. */
	private static String shareHost() {
		String host = Preference.getString(14);
		if (TextUtils.isEmpty(host)) {
			host = NetWorkConfig.getBaseUrl() + "share/";
		}
		// This leaves exactly one trailing slash; getShareArticleUrl(1, "42", 3) gives host +
		// "article/42?from=3&platform=1".
		return host.endsWith("/") ? host : host + "/";
	}

	public static String getShareArticleUrl(int platform, String id, int from) {
		return shareHost() + "article/" + id + "?from=" + from + "&platform=" + platform;
	}

	/** The invite page of user userid; its host is Preference key 65 when set. */
	public static String getInviteFriendUrl(int platform, int userid) {
		String host = Preference.getString(65);
		if (TextUtils.isEmpty(host)) {
			// An empty key 65 falls back to the share host.
			host = shareHost();
		}
		return (host.endsWith("/") ? host : host + "/") + "invite/" + userid + "?platform=" + platform;
	}

	/** Where the share thumbnail at url is kept (RxHttp.down writes it there). */
	public static File getShareImage(String url) {
		// The file name is the hex hash of the url, so a hash of 255 gives "ff.jpg"; urls with
		// equal hashes share one file.
		return new File(new File(App.a().getCacheDir(), "share"), Integer.toHexString(String.valueOf(url).hashCode()) + ".jpg");
	}
}
