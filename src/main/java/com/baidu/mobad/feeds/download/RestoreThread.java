/*
 * Replays stored download records on a background thread unless the network type is "none"; each
 * record not marked bdl and not in cancelState 3 goes to DownloadManager.startFromJson, which
 * applies its own checks.
 */
package com.baidu.mobad.feeds.download;

import android.content.Context;

import com.baidu.mobad.feeds.NetworkUtils;
import com.baidu.mobad.feeds.util.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 下载任务恢复
 */
final class RestoreThread extends Thread {
	final Context context;

	RestoreThread(Context contextIN) {
		super();
		context = contextIN;
	}

	@Override
	public void run() {
		if (NetworkUtils.getNetworkType(context).equals("none"))
			return;
		JSONArray jar = DownloadStorage.loadAll(DownloadManager.appContext);
		for (int i = 0; i < jar.length(); i++) {
			try {
				JSONObject json = (JSONObject) jar.get(i);
				boolean bdl = json.optBoolean("bdl", false);
				// 安装取消状态
				int cancelState = json.optInt("cancelState", 0);
				if (bdl || cancelState == 3) {
					continue;
				}
				DownloadManager.startFromJson(DownloadManager.appContext, json);
			} catch (JSONException e) {
				Logger.log("DonwnloaderManager", "获取json失败:" + i);
			}
		}
	}
}
