/*
 * Shows a long network-error toast; DownloadTask posts it when the connection reports no file
 * size.
 */
package com.baidu.mobad.feeds.download;

import android.widget.Toast;

class NetworkErrorToastRunnable implements Runnable {
	final DownloadTask task;

	NetworkErrorToastRunnable(DownloadTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		Toast.makeText(DownloadManager.appContext, "网络异常", Toast.LENGTH_LONG).show();
	}
}
