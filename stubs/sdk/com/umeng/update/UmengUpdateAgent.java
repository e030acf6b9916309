/*
 * Stand-in for the Umeng update SDK: every check answers that no update exists (status 1, with the
 * installed version), through the update listener, posted to the main looper. With no update there is no
 * dialog or notification, so the display options change nothing.
 */
package com.umeng.update;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {
	private static UmengUpdateListener listener;

	/** Back to the default settings: no listener. */
	public static void setDefault() {
		listener = null;
	}

	public static void setUpdateOnlyWifi(boolean onlyWifi) {
	}

	public static void setUpdateAutoPopup(boolean autoPopup) {
	}

	public static void setRichNotification(boolean rich) {
	}

	public static void setUpdateUIStyle(int style) {
	}

	public static void setUpdateListener(UmengUpdateListener l) {
		listener = l;
	}

	public static void update(Context context) {
		check(context);
	}

	public static void forceUpdate(Context context) {
		check(context);
	}

	private static void check(Context context) {
		final UmengUpdateListener l = listener;
		final UpdateResponse response = new UpdateResponse();
		try {
			response.version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			response.version = null;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (l != null) {
					l.onUpdateReturned(1, response);
				}
			}
		});
	}
}
