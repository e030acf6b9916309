package com.lordenor.jyapp.download;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.lordenor.jyapp.R;
import com.lordenor.jyapp.model.SpreadApp;
import com.lordenor.jyapp.util.PackageUtil;
import com.lordenor.jyapp.util.ResultToast;

import java.io.File;

/**
 * Downloads the APK of a promoted app with the system's DownloadManager (receive.DownCompleteReceiver
 * installs it when done). An APK downloaded before is installed at once.
 */
public class AppDownloader {

	public static void download(Activity activity, SpreadApp app) {
		// No URL means nothing happens at all.
		if (TextUtils.isEmpty(app.url)) {
			return;
		}
		String name = fileName(app);
		// The same app-specific folder the download is written to below, so a second call finds
		// the finished file.
		File target = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), name);
		// A file already at this name is installed instead of being downloaded again.
		if (target.isFile()) {
			PackageUtil.installApk(activity, target);
			return;
		}
		DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
		try {
			DownloadManager.Request request = new DownloadManager.Request(Uri.parse(app.url));
			request.setTitle(TextUtils.isEmpty(app.title) ? name : app.title);
			request.setMimeType("application/vnd.android.package-archive");
			request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
			request.setDestinationInExternalFilesDir(activity, Environment.DIRECTORY_DOWNLOADS, name);
			// Returns at once; the install follows when the download completes. A URL the request
			// cannot take throws, hence the toast.
			manager.enqueue(request);
		} catch (Exception e) {
			ResultToast.showFailure(R.string.download_error);
		}
	}

	/** The last part of the URL path, ending in .apk; the app's id when the URL names no file. */
	private static String fileName(SpreadApp app) {
		String path = Uri.parse(app.url).getLastPathSegment();
		if (TextUtils.isEmpty(path)) {
			// A path ending in "/files/game" gives "game.apk"; a URL with no path gives "app_"
			// plus the id, so id 42 gives "app_42.apk".
			path = "app_" + (TextUtils.isEmpty(app.id) ? String.valueOf(app.url.hashCode()) : app.id);
		}
		return path.endsWith(".apk") ? path : path + ".apk";
	}
}
