/*
 * Stand-in for the Umeng update SDK: a check compares the installed versionCode (PackageManager) with the
 * latest version it is given, the system properties umeng.update.versionCode (a number) and
 * umeng.update.versionName (shown; the code when unset). Unset, or not above the installed one, there is
 * no update. The answer goes to the update listener (status 0 with the latest version, else 1 with the
 * installed one), posted to the main looper. Where the app leaves the answer to the SDK (no listener,
 * or setUpdateAutoPopup(true)), the stand-in shows it itself as a toast: the newer version, or that
 * this one is the newest. setDefault() clears the listener and the popup switch; the other display
 * options change nothing.
 */
package com.umeng.update;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class UmengUpdateAgent {
	private static UmengUpdateListener listener;
	private static boolean autoPopup;

	/** Back to the default settings: no listener, no popup switch. */
	public static void setDefault() {
		listener = null;
		autoPopup = false;
	}

	public static void setUpdateOnlyWifi(boolean onlyWifi) {
	}

	public static void setUpdateAutoPopup(boolean popup) {
		autoPopup = popup;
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

	/**
	 * This checks exactly as update does; the SDK's forceUpdate also checks off Wi-Fi and shows an
	 * ignored version.
	 */
	public static void forceUpdate(Context context) {
		check(context);
	}

	private static void check(final Context context) {
		final UmengUpdateListener l = listener;
		final boolean show = l == null || autoPopup;
		final UpdateResponse response = new UpdateResponse();
		int installed = 0;
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			installed = info.versionCode;
			response.version = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			response.version = null;
		}
		final boolean newer = Integer.getInteger("umeng.update.versionCode", installed) > installed;
		if (newer) {
			response.version = System.getProperty("umeng.update.versionName", System.getProperty("umeng.update.versionCode"));
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (l != null) {
					l.onUpdateReturned(newer ? 0 : 1, response);
				}
				if (show) {
					Toast.makeText(context, newer ? "New version " + response.version + " is available"
							: "This version is the newest", Toast.LENGTH_LONG).show();
				}
			}
		});
	}
}
