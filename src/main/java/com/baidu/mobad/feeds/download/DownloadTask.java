/*
 * Processes one DownloadRequest on its own thread while holding DownloadManager.lock, so requests
 * run one at a time. A Wi-Fi-only request made off Wi-Fi is only saved to storage for
 * RestoreThread to replay later. Otherwise the stored record for the package decides: a finished
 * record whose file still exists is sent to the handler for install, and a task already active for
 * the URL is left alone unless silent over 60 seconds. New URLs get a FileDownloader and entries
 * in each DownloadManager map, then the download starts, the record is saved, the notification is
 * posted and completion is checked.
 */
package com.baidu.mobad.feeds.download;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.baidu.mobad.feeds.NetworkUtils;
import com.baidu.mobad.feeds.util.Logger;

import java.io.File;
import java.io.IOException;

import org.json.JSONObject;

final class DownloadTask implements Runnable {
    final DownloadRequest request;
    final Context context;

    DownloadTask(DownloadRequest request, Context context) {
        this.request = request;
        this.context = context;
    }

    /**
     * Returns the path under the fixed download directory, or null when the name's canonical path
     * leaves it: "../x.apk" gives null, "x.apk" gives "/mnt/sdcard/bddownload/x.apk"; an
     * IOException from getCanonicalPath is logged by run's catch.
     */
    private static String resolveSavePath(String name) throws IOException {
        File base = new File("/mnt/sdcard/bddownload/");
        String basePath = base.getCanonicalPath() + File.separator;
        if (!new File(base, name).getCanonicalPath().startsWith(basePath)) {
            return null;
        }
        return "/mnt/sdcard/bddownload/" + name;
    }

    @Override
    public void run() {
        // The whole body runs under the shared lock because it reads and changes DownloadManager's
        // static maps and counter.
        synchronized (DownloadManager.lock) {
            try {
                //1.同一时间，只能有一个线程执行
                Logger.log("DownloaderManager.startDownload threadid:" + Thread.currentThread() + request.title + " 次数：" + request.dlCount+" canDelete："+request.canDelete);
                Logger.log("DownloaderManager.dlWay:" + request.dlWay + " netType:" + NetworkUtils.getNetworkType(context));
                //dlWay等于1 非wifi则记录数据库
                if (request.dlWay == 1 && !NetworkUtils.getNetworkType(context).equals("wifi")) {
                    // dlCount is stored unchanged here; only a started download saves dlCount + 1.
                    DownloadStorage.saveRecord(context, request.packageName, 1, request.adId, request.url, request.fileName, request.title, request.contentLength, request.autoOpen,
                            request.popNotif, request.dlWay, request.dlCount, request.bdl, request.cancelState, request.canDelete);
                    return;
                } else {
                    //2.文件是否可以存储
                    File dldir = new File("/mnt/sdcard/bddownload/");
                    if (!dldir.exists()) {
                        dldir.mkdirs();
                    }
                    // Set here too since startDownload may run before restoreDownloads; the
                    // notification manager is created once and then reused.
                    DownloadManager.appContext = context.getApplicationContext();
                    //3.Notify初始化
                    if (DownloadManager.notificationManager == null)
                        DownloadManager.notificationManager = (NotificationManager) DownloadManager.appContext.getSystemService(Context.NOTIFICATION_SERVICE);

                    JSONObject jo = DownloadStorage.loadRecord(DownloadManager.appContext, request.packageName);
                    Logger.log("DownloaderManager jo:" + jo.toString());
                    // dl is the status checkCompletion sets to 3 once a download for this package
                    // finished.
                    int di = jo.optInt("dl", 0);

                    //4.安装开启
                    if (di == 3) {
                        //4.1安装包存在或者地址相同
                        String oldurl = jo.optString("url", "");
                        String oldsavedpath = resolveSavePath(jo.optString("name", ""));
                        // A finished package is installed from the old file even when the URL
                        // changed; only a missing or rejected file name lets the download go on.
                        boolean exist = oldsavedpath != null && new File(oldsavedpath).exists();
                        //4.2已任务已下载完成
                        if (exist) {
                            if (oldurl.equals(request.url)) {
                                Logger.log("DownloaderManager", "检测到同创意已经下载完成,提示安装");
                            } else {
                                Logger.log("DownloaderManager", "检测到不同创意已经下载完成,提示安装");
                            }
                            Message msg = Message.obtain();
                            msg.what = 2;
                            msg.obj = oldsavedpath;
                            // Install goes through message 2 so it runs on the handler's thread.
                            DownloadManager.handler.sendMessage(msg);
                            return;
                        }
                        //4.3已任务已下载完成，文件不存在
                        Logger.log("DownloaderManager dl = 3 ，文件存在=" + exist);
                    }

                    //5.操作同一个任务
                    FileDownloader ct = DownloadManager.tasks.get(request.url);

                    //7.当前状态是否为下载中
                    if (ct != null && (ct.isDownloading() || jo.optString("pkg", "").equals(request.packageName))
                            && jo.optInt("dl", 0) == 1) {
                        long downloadingtime = System.currentTimeMillis() - ct.lastUpdateTime;
                        // Stall check: a task last updated 90000 ms ago is reset and downloaded
                        // afresh below; one updated 30000 ms ago keeps running and this request
                        // ends.
                        if (downloadingtime > 60000)
                        {
                            Logger.log("DownloaderManager", request.fileName + " reset & reload");
                            DownloadManager.resetTask(request.url);
                        } else {
                            Logger.log("DownloaderManager", request.fileName + " truly downloading...");
                            return;
                        }
                    }

                    //8.操作新的任务/老的任务
                    PendingIntent pendingIntent = null;
                    Notification notification = null;

                    ///判断是否为新任务
                    ct = DownloadManager.tasks.get(request.url);
                    if (ct == null) {
                        String savePath = resolveSavePath(request.fileName);
                        if (savePath == null) {
                            Logger.log("DownloaderManager", "invalid file name: " + request.fileName);
                            return;
                        }
                        ct = new FileDownloader(request.url, request.contentLength, savePath, DownloadManager.threadCount, DownloadManager.appContext, DownloadManager.handler);
                        DownloadManager.tasks.put(request.url, ct);
                        notification = new Notification();
                        notification.icon = android.R.drawable.stat_sys_download;
                        notification.tickerText = request.title;
                        Intent cpintent = new Intent();
                        Logger.log("DownloaderManager.startDownload pkg:" + request.packageName + " 注册点击activity extra(pkg):" + request.packageName+" canDelete="+request.canDelete);
                        // The notification id doubles as the PendingIntent request code, giving
                        // each download its own intent; the counter advances when the id is stored
                        // below.
                        pendingIntent = PendingIntent.getActivity(DownloadManager.appContext, DownloadManager.nextNotifyId, cpintent, PendingIntent.FLAG_UPDATE_CURRENT);
                        notification.contentIntent = pendingIntent;
                        DownloadManager.pendingIntents.put(request.url, pendingIntent);
                        DownloadManager.notifications.put(request.url, notification);
                        DownloadManager.notificationIds.put(request.url, DownloadManager.nextNotifyId++);
                        DownloadManager.packageNames.put(request.url, request.packageName);
                        DownloadManager.adIds.put(request.url, request.adId);
                        DownloadManager.titles.put(request.url, request.title);
                        // Every map is keyed by URL so resetTask can clear the whole set;
                        // savedPaths holds the bare file name, not the full path.
                        DownloadManager.savedPaths.put(request.url, request.fileName);
                    }
                    //9.显示正在下载Toast
                    if(request.showToast)
                        DownloadManager.handler.post(new ProgressToastRunnable(this));
                    //10.下载
                    DownloadConnection conn = ct.getConnection();
                    // The connection's offset becomes the starting count, so the percent below
                    // starts from it.
                    ct.downloaded = conn.getOffset();
                    long downloaded = ct.downloaded;
                    int fileSize = conn.getFileSize();
                    // A non-positive size ends the request with a network-error toast, before the
                    // download starts or the record is saved.
                    if (fileSize <= 0) {
                        Logger.log("DownloaderManager.startDownload() fileSize<=0");
                        DownloadManager.handler.post(new NetworkErrorToastRunnable(this));
                        return;
                    }

                    ct.start();
                    //11.记录到数据库
                    DownloadStorage.saveRecord(context, request.packageName, 1, request.adId, request.url, request.fileName, request.title, request.contentLength, request.autoOpen,
                            request.popNotif, request.dlWay, request.dlCount + 1, request.bdl, request.cancelState, request.canDelete);
                    //12.更新通知下载状态
                    notification.setLatestEventInfo(DownloadManager.appContext, request.title, "正在下载   " + (downloaded * 100 / fileSize) + "%", pendingIntent);
                    //13.更新UI
                    DownloadManager.handler.post(new NotifyUpdateRunnable(this));
                    Logger.log("DownloaderManager testIsDownloaded:" + request.url + " : " + downloaded + " / " + ct.totalSize);
                    //14.检查文件是否下载完成
                    DownloadManager.checkCompletion(ct.downloaded, ct, request.url);
                }
            } catch (Exception e) {
                // Any exception is logged and the request ends; the lock is released on exit.
                Logger.log(e);
            }
        }
    }
}
