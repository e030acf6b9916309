package com.lordenor.jyapp;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.google.gson.Gson;
import com.lordenor.jyapp.model.AdConfig;
import com.lordenor.jyapp.model.UserInfo;
import com.lordenor.jyapp.preference.PreferenceManager;
import com.lordenor.jyapp.preference.preference.Preference;
import com.lordenor.jyapp.record.db.DbTable;
import com.lordenor.jyapp.record.db.RecordDb;
import com.lordenor.jyapp.record.model.ExceptionInfo;
import com.lordenor.jyapp.util.ImageLoaderHelper;
import com.lordenor.jyapp.util.PackageUtil;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * The app's shared state and services, for both generations of the screens: the readable names of
 * the joke screens (getAppContext, isLogin, sWidth, ...) and the short names of the newer screens
 * (a(), a(int), g(), ...). The Application itself is the nested {@link Main} (the manifest names
 * App$Main): a static getUserId() cannot live in a Context subclass, whose getUserId() is an
 * instance method of the platform. Main sets the static context before anything else, because
 * PreferenceManager, ThemeReader and RecordDb read it while their classes load.
 */
public class App {

	private static Application app;

	/** Screen size in px. */
	public static float sWidth, sHeight;
	/** Screen width in px, for the newer screens. */
	public static int a;

	/** Current theme, a style resource id from PreferenceManager.THEME_LIST. */
	public static int Theme;

	/** Live activities, kept by {@link ActivityStack}. */
	public static final List<Activity> activitys = new ArrayList<>();

	private static boolean run;
	private static UserInfo user;
	private static AdConfig adConfig;
	/** Id of this launch; rows of the record tables written during it carry it. */
	private static final String launchId = String.valueOf(System.currentTimeMillis());

	public static class Main extends Application {

		@Override
		protected void attachBaseContext(Context base) {
			super.attachBaseContext(base);
			// Set here, before onCreate, because content providers are created between
			// attachBaseContext and onCreate and may already read it.
			app = this;
		}

		@Override
		public void onCreate() {
			super.onCreate();
			app = this;
			// a process starts with nothing cached
			activitys.clear();
			run = false;
			user = null;
			adConfig = null;
			// Read once, in the orientation the process starts in; a 1080 x 1920 portrait start
			// gives sWidth 1080, sHeight 1920, a 1080.
			DisplayMetrics dm = getResources().getDisplayMetrics();
			sWidth = dm.widthPixels;
			sHeight = dm.heightPixels;
			a = dm.widthPixels;
			// Only after app is set, since PreferenceManager reads the context while its class
			// loads.
			Theme = PreferenceManager.getTheme();
			ImageLoaderHelper.init(this);
			// Installed last, so a crash in the setup above goes to the default handler, not to
			// the relaunch.
			Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());
		}
	}

	/**
	 * Records an uncaught exception in the record provider and starts the app again through its
	 * launcher (SplashActivity hands its extras on to MainActivity); the new launch carries the
	 * stack trace as the "strace" extra, which makes the home screen show ErrorDialog.
	 */
	static class CrashHandler implements Thread.UncaughtExceptionHandler {

		@Override
		public void uncaughtException(Thread thread, Throwable ex) {
			// Built once, so the record row and the relaunch extra carry the same text.
			StringWriter trace = new StringWriter();
			ex.printStackTrace(new PrintWriter(trace));
			// A failure to record must not stop the relaunch below.
			try {
				ExceptionInfo info = new ExceptionInfo(0, String.valueOf(ex), trace.toString(), PackageUtil.getAppVersoin(),
						Build.MODEL, Build.VERSION.RELEASE, System.currentTimeMillis());
				RecordDb.insertData(app, info, DbTable.EXCEPTION_URI);
			} catch (Exception e) {
				e.printStackTrace();
			}
			ActivityStack.getInstance().finishAll();
			Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
			// NEW_TASK is required to start an activity from the application context; CLEAR_TASK
			// drops what is left of the old task.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			intent.putExtra("strace", trace.toString());
			app.startActivity(intent);
			// Killed last; the relaunched screen comes up in a fresh process, where Main.onCreate
			// resets the statics.
			Process.killProcess(Process.myPid());
		}
	}

	/* ---------------------------- joke screens ---------------------------- */

	public static Context getAppContext() {
		return app;
	}

	public static Resources getAppResources() {
		return app.getResources();
	}

	public static int getResourcesColor(int colorRes) {
		return app.getResources().getColor(colorRes);
	}

	public static String[] getStringArray(int arrayRes) {
		return app.getResources().getStringArray(arrayRes);
	}

	public static int[] getIntegerArray(int arrayRes) {
		return app.getResources().getIntArray(arrayRes);
	}

	public static String getStr(int strRes, Object... args) {
		return app.getString(strRes, args);
	}

	public static int getUserId() {
		return PreferenceManager.getUserId();
	}

	/** Logged in when a user id is saved; logout stores -1. */
	public static boolean isLogin() {
		// Any other id counts as logged in, 0 included.
		return -1 != getUserId();
	}

	/**
	 * The current user of the joke screens, built from the fields PreferenceManager keeps; login
	 * calls it right after saving them.
	 */
	public static UserInfo getUserInfo() {
		UserInfo info = new UserInfo();
		// The three id fields always carry the same value.
		info.id = info.uid = info.userid = getUserId();
		info.username = PreferenceManager.getUserName();
		info.avatar = PreferenceManager.getUserAvatar();
		info.credit = toInt(PreferenceManager.getCredit());
		info.experience = toInt(PreferenceManager.getExperience());
		info.groupid = PreferenceManager.getGroupid();
		info.from = PreferenceManager.getFrom();
		info.sex = PreferenceManager.getUserSex();
		info.sina = PreferenceManager.getUserBindSina();
		info.qzone = PreferenceManager.getUserBindQzone();
		info.name = PreferenceManager.getUserReceiptName();
		info.mobile = PreferenceManager.getUserMobile();
		info.qq = PreferenceManager.getUserContactQQ();
		info.address = PreferenceManager.getUserAddess();
		return info;
	}

	/**
	 * Answers the user of the newer screens (g()), not the fields that getUserInfo() reads.
	 */
	public static void getUserInfo(Action1<UserInfo> onUser) {
		a(onUser);
	}

	/** getUserInfo() reads the saved fields each time, so there is no copy to drop. */
	public static void clearUserInfo() {
	}

	/**
	 * Null, empty or non-numeric text gives 0: "12" gives 12, "12a" gives 0.
	 */
	private static int toInt(String value) {
		try {
			return TextUtils.isEmpty(value) ? 0 : Integer.parseInt(value);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public static AdConfig getAdConfig() {
		// Cached after the first read; a null answer is read again on every call.
		if (adConfig == null) {
			adConfig = PreferenceManager.getAdConfig();
		}
		return adConfig;
	}

	/** Keeps the ad config the server sent (AdConfig JSON); getAdConfig answers it from now on. */
	public static void setAdConfig(String json) {
		PreferenceManager.saveAdConfig(json);
		// Drops the cache so the next getAdConfig reads the saved JSON again.
		adConfig = null;
	}

	/** Ads may show unless the install channel is listed in the ad config's channel list. */
	public static boolean showAd() {
		AdConfig config = getAdConfig();
		// With no config, no data or no channel list, ads show.
		if (config == null || config.data == null || config.data.channel == null) {
			return true;
		}
		return !config.data.channel.contains(f());
	}

	/** True while the main screen is alive. */
	public static boolean isRun() {
		return run;
	}

	public static void setRun(boolean value) {
		run = value;
	}

	public static void changeTheme(int styleRes) {
		Theme = styleRes;
		// Set in memory first; a screen compares App.Theme with the theme it was created with to
		// decide whether to recreate.
		PreferenceManager.setTheme(styleRes);
	}

	/* ---------------------------- newer screens ---------------------------- */

	public static Context a() {
		return app;
	}

	public static String a(int strRes) {
		return app.getString(strRes);
	}

	public static String a(int strRes, Object... args) {
		return app.getString(strRes, args);
	}

	public static String[] b(int arrayRes) {
		return getStringArray(arrayRes);
	}

	public static Resources c() {
		return app.getResources();
	}

	/**
	 * The same value for the whole process: it is fixed when App loads.
	 */
	public static String d() {
		return launchId;
	}

	/** True in a debug build (meta-data IS_DUBUG), where statistics are not reported. */
	public static boolean e() {
		return PackageUtil.getBooleanMataData("IS_DUBUG");
	}

	/** Install channel, meta-data UMENG_CHANNEL. */
	public static String f() {
		return PackageUtil.getStringMataData("UMENG_CHANNEL");
	}

	/** The signed-in user of the newer screens: the JSON that login stores under Preference key 15. */
	public static UserInfo g() {
		// Cached once parsed; empty or unreadable JSON gives null, and the next call tries again.
		if (user == null) {
			String json = Preference.getString(15);
			if (!TextUtils.isEmpty(json)) {
				try {
					user = new Gson().fromJson(json, UserInfo.class);
				} catch (Exception e) {
					user = null;
				}
			}
		}
		return user;
	}

	public static void h() {
		// The next g() parses the stored JSON again.
		user = null;
	}

	/** Runs onUser with the signed-in user; does nothing without one. */
	public static void a(Action1<UserInfo> onUser) {
		a(onUser, null);
	}

	/**
	 * onUser runs only with a user, onNoUser only without one; either may be null.
	 */
	public static void a(Action1<UserInfo> onUser, Action0 onNoUser) {
		UserInfo info = g();
		if (info != null) {
			if (onUser != null) {
				onUser.call(info);
			}
		} else if (onNoUser != null) {
			onNoUser.call();
		}
	}
}
