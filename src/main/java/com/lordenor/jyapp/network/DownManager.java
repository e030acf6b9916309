package com.lordenor.jyapp.network;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lordenor.jyapp.model.JokeAd;
import com.lordenor.jyapp.preference.PreferenceManager;
import com.lordenor.jyapp.service.DownSerivce;
import com.lordenor.jyapp.util.PackageUtil;

import java.io.File;

/**
 * APK downloads of advertised apps: the finished file is the last path segment of its URL under
 * the download folder, the file being written has ".tmp" added; DownSerivce does the download.
 */
public class DownManager {

	public static String getTargetPath(String apkUrl) {
		// Everything after the last '/' is the name; a null URL gives app.apk. E.g.
		// ".../dl/game.apk?v=2" gives game.apk.
		String name = apkUrl == null ? "app.apk" : apkUrl.substring(apkUrl.lastIndexOf('/') + 1);
		// A query string is cut off so it does not end up in the file name.
		int query = name.indexOf('?');
		if (query >= 0) {
			name = name.substring(0, query);
		}
		// A URL ending in '/' leaves an empty name, which also becomes app.apk, so all such URLs
		// share one file.
		return new File(PreferenceManager.downFile, name.isEmpty() ? "app.apk" : name).getAbsolutePath();
	}

	public static String getUnTargetPath(String apkUrl) {
		// The same name plus .tmp, so a partial download never has the finished file's name.
		return getTargetPath(apkUrl) + ".tmp";
	}

	public static File getTarget(String apkUrl) {
		return new File(getTargetPath(apkUrl));
	}

	public static File getUnTarget(String apkUrl) {
		return new File(getUnTargetPath(apkUrl));
	}

	/** Starts the download of ad.path; a second call while it runs pauses it, a third resumes it. */
	public static void downApkFile(Context context, JokeAd ad) {
		context.startService(new Intent(context, DownSerivce.class).putExtra("ad", ad));
	}

	/** Opens the app when installed, installs the downloaded APK, or starts the download. */
	public static View.OnClickListener getJokeAdDownListener(final Activity activity, final JokeAd ad) {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Checked in this order: an installed app is opened instead of installed again,
				// and an APK already on disk is installed without downloading it again.
				if (PackageUtil.appIsInstall(ad.appname)) {
					PackageUtil.startAppByPackage(ad.appname);
				} else if (getTarget(ad.path).exists()) {
					PackageUtil.installApk(activity, getTarget(ad.path));
				} else {
					downApkFile(activity, ad);
				}
			}
		};
	}
}
