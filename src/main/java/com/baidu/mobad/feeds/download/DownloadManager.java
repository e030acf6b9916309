/*
 * Keeps a static registry of downloads keyed by URL: the FileDownloader plus parallel maps for its
 * notification, pending intent, notification id, package, title, file name and ad id. DownloadTask
 * fills these maps under lock, DownloadHandler reads them for progress, and resetTask clears them
 * for a URL. startDownload runs a DownloadTask on a new thread, restoreDownloads replays stored
 * records through RestoreThread and startFromJson, and checkCompletion marks a finished record,
 * opens the installer and drops the task.
 */
package com.baidu.mobad.feeds.download;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import com.baidu.mobad.feeds.NetworkUtils;
import com.baidu.mobad.feeds.util.Logger;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DownloadManager {
	protected static Context appContext;
	static NotificationManager notificationManager;
	/**
	 * Number of threads handed to each new FileDownloader.
	 */
	static int threadCount = 1;

	static Map<String, FileDownloader> tasks = new HashMap<String, FileDownloader>();
	static Map<String, PendingIntent> pendingIntents = new HashMap<String, PendingIntent>();
	static Map<String, Notification> notifications = new HashMap<String, Notification>();

	static Map<String, Integer> notificationIds = new HashMap<String, Integer>();
	static Map<String, String> packageNames = new HashMap<String, String>();

	static Map<String, String> titles = new HashMap<String, String>();
	static Map<String, String> savedPaths = new HashMap<String, String>();
	static Map<String, Integer> adIds = new HashMap<String, Integer>();

	// Notifyid
	static int nextNotifyId = 119321;
	/**
	 * Monitor held by DownloadTask.run for its whole body, so only one request is processed at a
	 * time.
	 */
	static Object lock = new Object();
	/**
	 * The no-argument Handler binds to the Looper of the thread that initialises this class;
	 * progress messages, install requests and posted toasts all run there.
	 */
	static Handler handler = new DownloadHandler();

	/**
	 * 获取Download任务
	 *
	 * @param url 映射的Url
	 * @return FileDownloader
	 */
	public static FileDownloader getTask(String url) {
		return tasks.get(url);
	}

	/**
	 * 恢复所有任务
	 *
	 * @param context Context
	 */
	public static void restoreDownloads(Context context) {
		// Set before the thread starts because RestoreThread loads records through appContext, not
		// the context passed in.
		appContext = context.getApplicationContext();
		new RestoreThread(context).start();
	}

	/**
	 * 开始下载
	 *
	 * @param contextIN    Context
	 * @param downloadRequestIN  下载请求
	 */
	public static void startDownload(Context contextIN, DownloadRequest downloadRequestIN) {
		new Thread(new DownloadTask(downloadRequestIN, contextIN)).start();
	}

	private static void showInstallNotification(String title, String localfile) {
		try {
			Logger.log("notifyDownloadedInfo: title=" + title + ";localfile=" + localfile);
			Notification localNotification = new Notification();
			localNotification.icon = android.R.drawable.stat_sys_download_done;
			localNotification.flags |= Notification.FLAG_AUTO_CANCEL;
			localNotification.tickerText = title + "下载完成";
			Intent installIntent = buildInstallIntent(localfile);
			PendingIntent pi = PendingIntent.getActivity(appContext, 0, installIntent, 0);
			localNotification.setLatestEventInfo(appContext, title + "下载完成", "点击安装", pi);
			// The id comes from the shared counter, so this notice does not replace a download's
			// progress notification, which resetTask has already cancelled.
			notificationManager.notify(nextNotifyId++, localNotification);
		} catch (Exception e) {
			Logger.log(e);
		}
	}

	/**
	 * 检查是否已经下载完成
	 *
	 * @param downloaded 已下载大小
	 * @param downloader 下载任务
	 * @param url 监控这个URL的下载
	 */
	static void checkCompletion(final int downloaded, final FileDownloader downloader, String url) {
		// Within one byte counts as done: totalSize 1000 with 999 downloaded passes, 998 does not;
		// zero sizes never pass.
		if (downloaded > 0 && downloader.totalSize > 0 && Math.abs(downloaded - downloader.totalSize) < 2) {
			Logger.log("下载完成:" + downloader.savePath + downloader.totalSize + " " + downloaded);
			JSONObject jo = DownloadStorage.loadRecord(appContext, packageNames.get(url));
			// 是否安装后弹窗
			boolean popNotif = jo.optBoolean("popNotif", false);
			// Title and package are read before resetTask, which removes them from the maps.
			String title = titles.get(url);
			HashMap<String, String> map = new HashMap<String, String>();
			// Marks the stored record with dl 3, which DownloadTask reads to offer the existing
			// file for install instead of downloading again.
			map.put("dl", "3");
			DownloadStorage.updateRecord(appContext, packageNames.get(url), map);
			Logger.log("DownloaderManager 开启监控");
			installApk(downloader.savePath);
			if (tasks.containsKey(url)) {
				resetTask(url);
			}
			if (popNotif)
				showInstallNotification(title, downloader.savePath);
		}
	}

	/**
	 * 开始下载
	 *
	 * @param context Context
	 * @param json    任务相关信息
	 */
	static void startFromJson(Context context, JSONObject json) {
		String url = json.optString("url", "");
		String name = json.optString("name", "");
		String title = json.optString("title", "");
		String pkg = json.optString("pkg", "");
		int adid = json.optInt("adid", -1);
		boolean autoOpen = json.optBoolean("autoOpen", false);

		boolean popNotif = json.optBoolean("popNotif", false);
		int dlWay = json.optInt("dlWay", 0);
		int dlCount = json.optInt("dlCnt", 0);
		boolean bdl = json.optBoolean("bdl", false);
		long contentLength = json.optLong("contentLength", -1);
		int cancelState = json.optInt("cancelState", 0);
		int canDelete = json.optInt("canDelete", 0);
		Logger.log("DownloaderManager.startDownload json=" + json + " dlCnt=" + dlCount , "contentLength=" + contentLength);
		// Any missing string field or a missing contentLength (default -1) drops the record
		// silently.
		if (url.equals("") || name.equals("") || title.equals("") || pkg.equals("") || contentLength == -1) {
			return;
		}
		// Wi-Fi-only records (dlWay 1) are not started off Wi-Fi; resetTask just clears any
		// in-memory task for the URL.
		if (dlWay == 1 && !NetworkUtils.getNetworkType(context).equals("wifi")) {
			Logger.log("DownloaderTask.startDownload wifi is not on,dlWay=" + dlWay);
			resetTask(url);
		} else {
			DownloadRequest downloadRequest = new DownloadRequest();
			downloadRequest.contentLength=contentLength;
			downloadRequest.url=url;
			downloadRequest.fileName=name;
			downloadRequest.title=title;
			downloadRequest.packageName=pkg;
			downloadRequest.adId=adid;
			downloadRequest.autoOpen=autoOpen;
			downloadRequest.popNotif=popNotif;
			downloadRequest.dlWay=dlWay;
			downloadRequest.dlCount=dlCount;
			downloadRequest.showToast=true;
			downloadRequest.bdl=bdl;
			downloadRequest.cancelState=cancelState;
			downloadRequest.canDelete=canDelete;
			// Uses appContext; the passed context served only the network check.
			startDownload(appContext, downloadRequest);
		}
	}

	/**
	 * 是否存在
	 *
	 * @param packageName 包名
	 * @return 是否存在
	 */
	public static boolean hasPackage(String packageName) {
		// Scans only packages of tasks registered in memory, not stored records.
		java.util.Collection<String> values = packageNames.values();
		for (String item : values) {
			if (item.equals(packageName))
				return true;
		}
		return false;
	}

	/**
	 * 任务被取消
	 *
	 * @param url 取消这个URL的下载
	 */
	public static void resetTask(String url) {
		Logger.log("DownloaderManager.reset");
		try {
			FileDownloader ct = tasks.get(url);
			if (ct != null)
				ct.cancel();
			tasks.remove(url);
			pendingIntents.remove(url);
			notifications.remove(url);
			int notifyId = notificationIds.get(url);
			notificationIds.remove(url);
			packageNames.remove(url);
			adIds.remove(url);
			titles.remove(url);
			savedPaths.remove(url);
			// Removes the progress notification using the id read before its map entry was
			// removed.
			notificationManager.cancel(notifyId);
		} catch (Exception e) {
			Logger.log(e);
		}
	}

	static void installApk(String apk) {
		Intent it = buildInstallIntent(apk);
		// Needs appContext to be set; the NEW_TASK flag from buildInstallIntent lets an activity
		// start from the application context.
		appContext.startActivity(it);
	}

	private static Intent buildInstallIntent(String apk) {
		// A file URI typed as an APK archive, so the system package installer handles the view
		// intent.
		Uri uri = Uri.fromFile(new File(apk));
		Intent it = new Intent(Intent.ACTION_VIEW);
		it.addCategory(Intent.CATEGORY_DEFAULT);
		it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		it.setDataAndType(uri, "application/vnd.android.package-archive");
		return it;
	}
}
