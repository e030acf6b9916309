/*
 * Handles messages on DownloadManager's handler: what 1 carries a download URL and refreshes that
 * task's progress notification, then checks whether it finished; what 2 carries an APK path, as
 * DownloadTask sends, and opens the installer.
 */
package com.baidu.mobad.feeds.download;

import android.app.Notification;
import android.app.PendingIntent;
import android.os.Handler;
import android.os.Message;

import com.baidu.mobad.feeds.util.Logger;

/**
 * 下载管理Handler
 */
final class DownloadHandler extends Handler {
	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			String url = (String) msg.obj;
			FileDownloader ct = DownloadManager.tasks.get(url);

			// The totalSize check keeps the percent from dividing by zero; lastUpdateTime is what
			// DownloadTask compares against its 60-second stall limit.
			if (ct != null && ct.totalSize > 0) {
				ct.lastUpdateTime = System.currentTimeMillis();
				long downloaded = ct.downloaded;

				try {
					Notification notification = DownloadManager.notifications.get(url);
					PendingIntent pendingIntent = DownloadManager.pendingIntents.get(url);
					// 显示比例
					notification.setLatestEventInfo(DownloadManager.appContext, DownloadManager.titles.get(url), "正在下载   " + (downloaded * 100 / ct.totalSize) + "%", pendingIntent);
					Logger.log("DownloaderManager.handler 正在下载   " + (downloaded * 100 / ct.totalSize) + "%");
					DownloadManager.notificationManager.notify(DownloadManager.notificationIds.get(url), notification);
				} catch (Exception e) {
					Logger.log(e);
				}
				// 检查下载完成
				DownloadManager.checkCompletion(ct.downloaded, ct, url);
			}

		} else if (msg.what == 2) {
			DownloadManager.installApk((String) msg.obj);
		}
	}
}
