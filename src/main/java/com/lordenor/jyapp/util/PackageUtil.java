package com.lordenor.jyapp.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import com.lordenor.jyapp.App;

import java.io.File;

/**
 * Facts about this app and other installed apps, and the intents that install or start them (the
 * newer screens call part of it as {@link PackageHelper}). Works with the application context, so it may be
 * used while classes load (Logger reads a meta-data flag in its static initializer); without a
 * context the answers are empty or false.
 */
public class PackageUtil {

	/**
	 * The MIME type the system installer handles.
	 */
	private static final String APK_TYPE = "application/vnd.android.package-archive";

	public static String getAppName() {
		Context context = App.getAppContext();
		if (context == null) {
			// Empty rather than null, so callers can use the name without a check.
			return "";
		}
		return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
	}

	/** The version name, e.g. "2.1.0". */
	public static String getAppVersoin() {
		// Without a context the package name is null, which getPackageInfo turns into null, so ""
		// is returned.
		PackageInfo info = getPackageInfo(App.getAppContext() == null ? null : App.getAppContext().getPackageName());
		return info == null || info.versionName == null ? "" : info.versionName;
	}

	/** A boolean &lt;meta-data&gt; of the application; false when absent. */
	public static boolean getBooleanMataData(String key) {
		Bundle meta = getMetaData();
		// getBoolean also gives the default false when the value is not a boolean.
		return meta != null && meta.getBoolean(key, false);
	}

	/** A &lt;meta-data&gt; of the application as text (numbers too); null when absent. */
	public static String getStringMataData(String key) {
		Bundle meta = getMetaData();
		if (meta == null) {
			return null;
		}
		Object value = meta.get(key);
		// get keeps the stored type, so a number such as 123 comes back as "123" instead of being
		// lost as a non-string.
		return value == null ? null : String.valueOf(value);
	}

	private static Bundle getMetaData() {
		Context context = App.getAppContext();
		if (context == null) {
			return null;
		}
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			return info.metaData;
		} catch (Exception e) {
			return null;
		}
	}

	/** Whether this app's process is in the foreground (the user sees it). */
	public static boolean isAppRunning() {
		ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
		// getMyMemoryState fills in the state of this process only, so no process list is read.
		ActivityManager.getMyMemoryState(info);
		return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
	}

	/** Whether any screen of the app is open. */
	public static boolean isRunning() {
		return !App.activitys.isEmpty();
	}

	/** Whether an app with this package name is installed. */
	public static boolean appIsInstall(String packageName) {
		return getPackageInfo(packageName) != null;
	}

	private static PackageInfo getPackageInfo(String packageName) {
		Context context = App.getAppContext();
		if (context == null || TextUtils.isEmpty(packageName)) {
			return null;
		}
		try {
			return context.getPackageManager().getPackageInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/** Starts the installed app's launcher screen; nothing when it has none. */
	public static void startAppByPackage(String packageName) {
		Context context = App.getAppContext();
		if (context == null || TextUtils.isEmpty(packageName)) {
			return;
		}
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
		if (intent != null) {
			// A start from the application context needs NEW_TASK.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}

	/** Starts the system installer for the apk. */
	public static void installApk(Context context, File apk) {
		if (context == null || apk == null) {
			return;
		}
		Intent intent = getInstallIntent(apk.getAbsolutePath());
		if (intent != null) {
			try {
				context.startActivity(intent);
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			}
		}
	}

	/** The intent that installs the apk file, or null when there is no such file. */
	public static Intent getInstallIntent(String apkPath) {
		if (TextUtils.isEmpty(apkPath)) {
			return null;
		}
		File apk = new File(apkPath);
		if (!apk.isFile()) {
			return null;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(apk), APK_TYPE);
		return intent;
	}

	/** Opens this app's page in the app market (for rating it); a toast when there is no market. */
	public static void installFromMarket(Activity activity) {
		Context context = activity != null ? activity : App.getAppContext();
		if (context == null) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
		// Only the application context needs NEW_TASK. From an activity the market page joins its
		// task.
		if (activity == null) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			ToastUtils.toast(com.lordenor.jyapp.R.string.no_market_app);
		}
	}

	/** Opens the system's network settings (offered when there is no connection). */
	public static void startSetting(Context context) {
		if (context == null) {
			context = App.getAppContext();
		}
		if (context == null) {
			return;
		}
		Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// Falls back to the main settings screen when no wireless settings screen exists.
			context.startActivity(new Intent(Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		}
	}

	/**
	 * Starts the app from its launcher screen in a fresh task; the screens of the old task (e.g. one
	 * opened by a push while the app was not running) close with it.
	 */
	static void startApp() {
		Context context = App.getAppContext();
		if (context == null) {
			return;
		}
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		if (intent != null) {
			// CLEAR_TASK works only together with NEW_TASK. It ends every screen of the existing
			// task before the launcher screen starts.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			context.startActivity(intent);
		}
	}
}
