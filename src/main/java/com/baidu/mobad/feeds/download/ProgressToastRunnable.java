/*
 * Shows a short toast naming the request's title as downloading; DownloadTask posts it when
 * showToast is set.
 */
package com.baidu.mobad.feeds.download;

import android.widget.Toast;

class ProgressToastRunnable implements Runnable {
    final DownloadTask task;

    ProgressToastRunnable(DownloadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        Toast.makeText(DownloadManager.appContext, "正在下载   " + task.request.title, Toast.LENGTH_SHORT).show();
    }
}
