/*
 * Pushes the stored notification for the task's URL under its stored id; DownloadTask posts this
 * after setting progress text, and failures are only logged.
 */
package com.baidu.mobad.feeds.download;

import com.baidu.mobad.feeds.util.Logger;

class NotifyUpdateRunnable implements Runnable {
	final DownloadTask task;

	NotifyUpdateRunnable(DownloadTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		try {
			DownloadManager.notificationManager.notify(DownloadManager.notificationIds.get(task.request.url),
					DownloadManager.notifications.get(task.request.url));

		} catch (Exception e) {
			Logger.log(e);
		}
	}
}
