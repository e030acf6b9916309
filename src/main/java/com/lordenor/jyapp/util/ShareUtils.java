/*
 * Gathers static helpers for the login, sharing and notification side of the app. A third-party
 * login goes from sinaloginRequest or tencentloginRequest to the server, and the reply passes
 * through loginJson to userInfoSuc. userInfoSuc stores the account in PreferenceManager and calls
 * saveUserInfo to fetch and store the fuller profile. loginClean reverses this on logout, and
 * userLoginOut ends the matching SDK session. The Weibo and QQ SDK objects and the current
 * TextJoke live in static fields shared by every caller; the other helpers post or cancel
 * notifications, check or open installed apps, rewrite joke-site URLs and read or convert bitmaps.
 */
package com.lordenor.jyapp.util;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import cn.sharesdk.sina.weibo.SinaWeibo;

import com.lidroid.xutils.b.b;
import com.lidroid.xutils.c.h;
import com.tencent.tauth.Tencent;
import com.lordenor.jyapp.App;
import com.lordenor.jyapp.MoreActivity;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.listener.OnLoginListener;
import com.lordenor.jyapp.listener.Task;
import com.lordenor.jyapp.model.TextJoke;
import com.lordenor.jyapp.model.UserInfo;
import com.lordenor.jyapp.model.UserInfoJson;
import com.lordenor.jyapp.network.NetWorkConfig;
import com.lordenor.jyapp.network.NetWorkManager;
import com.lordenor.jyapp.network.SimpleRequestCallback;
import com.lordenor.jyapp.preference.PreferenceManager;
import com.lordenor.jyapp.ui.JokeInfoFragment;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class ShareUtils {
	/**
	 * Shared by both screenshot notifications, so a later success or failure notice replaces the
	 * earlier one instead of stacking.
	 */
	private static final int SCREENSHOT_NOTIFICATION_ID = 789;
	/** 本程序的包名 */
	public static String JY_PACKAGENAME = "com.lordenor.jyapp";
	/** 微信程序包名 */
	public static String WX_PACKAGE_NAME = "com.tencent.mm";

	public static String QQ_PACKAGE_NAME = "com.tencent.mobileqq";
	/** 新浪微博的api */
	private static SinaWeibo mSinaWeibo;

	private static Tencent mTencent;

	/**
	 * Single app-wide slot written by setTextJoke and read by getTextJoke; each set overwrites the
	 * previous joke.
	 */
	private static TextJoke textJoke = null;
	/** 用于退出登录清空资料 */
	public static int clean = -1;

	/**
	 * Bitmap 转 byte[]
	 * 
	 * @param bitmap
	 * @param needRecycle
	 */
	public static byte[] bmpToByteArray(Bitmap bitmap, boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		// PNG is lossless, so the quality argument 100 has no effect; compression finishes before
		// any recycle, so the bytes are complete even when needRecycle is true.
		bitmap.compress(CompressFormat.PNG, 100, output);
		if (needRecycle) {
			bitmap.recycle();
		}
		byte[] result = output.toByteArray();
		try {
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 取消指定id的通知
	 * 
	 * @param context
	 * @param id
	 */
	public static void cancelNotify(Context context, int id) {
		// A null context makes this a no-op.
		if (context != null) {
			NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			nm.cancel(id);
		}
	}

	public static SinaWeibo getSinaWeibo(Context mContext) {
		// Created lazily from the first caller's context and then reused by every later call,
		// including userLoginOut.
		if (mSinaWeibo == null) {
			mSinaWeibo = new SinaWeibo(mContext);
		}
		return mSinaWeibo;
	}

	public static Tencent getTencent(Context mContext) {
		if (mTencent == null) {
			mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", mContext);
		}
		return mTencent;
	}


	public static TextJoke getTextJoke() {
		return textJoke;
	}

	/**
	 * 是否安装了当前应用
	 * 
	 * @param packagename
	 */
	public static boolean isInstall(String packagename) {
		try {
			// getPackageInfo throws NameNotFoundException for a package that is not installed, and
			// the catch turns that into false.
			PackageInfo info = App.getAppContext().getPackageManager().getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
			if (info == null) {
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * 跳转到本地的应用市场
	 * 
	 * @param packagename
	 * 
	 */
	public static void isMarket(String packagename) {
		try {
			Uri uri = Uri.parse("market://details?id=" + packagename);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			// NEW_TASK is needed because the activity is started from the application context
			// rather than from an activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			App.getAppContext().startActivity(intent);
		} catch (Exception e) {
			// Reached when no app handles market: links, for example on a device without a store.
			ToastUtils.toast(R.string.failure_not_market);
		}
	}

	/**
	 * 退出登录时清空本地保存的用户资料
	 */
	public static void loginClean(Context context, String account) {
		// Int fields are set to clean and string fields to null; the SDK session is ended and
		// App's cached user cleared only after the stored copy is wiped.
		PreferenceManager.setUserId(clean);
		PreferenceManager.setUserName(null);
		PreferenceManager.setCredit(null);
		PreferenceManager.setExperience(null);
		PreferenceManager.setUserAvatar(null);
		PreferenceManager.setGroupid(null);
		PreferenceManager.setFrom(null);
		PreferenceManager.setUserSex(clean);
		PreferenceManager.setUserBindSina(clean);
		PreferenceManager.setUserBindQzone(clean);
		PreferenceManager.setUserReceiptName(null);
		PreferenceManager.setUserMobile(null);
		PreferenceManager.setUserContactQQ(null);
		PreferenceManager.setUserAddess(null);
		userLoginOut(context, account);
		App.clearUserInfo();
	}

	/**
	 * 进行登录数据的解析
	 */

	public static void loginJson(String json, OnLoginListener listener) {
		// A reply that does not parse yields null and is dropped silently, with no toast and no
		// listener call.
		UserInfoJson o = JsonUtils.getObject(json, UserInfoJson.class);
		if (o != null) {
			switch (o.status) {
			// Status 1 and 2 take the same success path; every other status shows the generic
			// failure toast.
			case 1:
				userInfoSuc(o, listener);
				break;
			case 2:
				userInfoSuc(o, listener);
				break;
			default:
				ToastUtils.toast(R.string.failure);
				break;

			}
		}
	}

	@SuppressWarnings("deprecation")
	public static void notifyMessage(Context context, int id, String title, String text, Bundle bundle) {

		if (context != null) {

			// Tapping the notification opens MoreActivity carrying the JokeInfoFragment class name
			// under "class" plus every entry of bundle.
			Intent intent = new Intent(context, MoreActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("class", JokeInfoFragment.class.getName());
			intent.putExtras(bundle);
			NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

			NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
			builder.setContentTitle(title);
			builder.setContentText(text);
			builder.setSmallIcon(R.drawable.app_icon);
			builder.setAutoCancel(true);
			// Using id as the request code keeps the PendingIntents of different notification ids
			// apart.
			builder.setContentIntent(PendingIntent.getActivity(context, id, intent, 0));
			Notification notification = builder.build();

			nm.notify(id, notification);
		}
	}

	/**
	 * 保存截图失败以后发送Notification
	 * 
	 * @param context
	 */
	@SuppressLint("NewApi")
	public static void notifySharedError(Context context) {
		if (context != null) {
			// Below API 11 no notification is shown at all.
			if (Build.VERSION.SDK_INT >= 11) {
				Resources mResources = context.getResources();
				Notification.Builder builder = new Notification.Builder(context).setTicker(mResources.getString(R.string.save_wait_screenshot))
						.setContentTitle(mResources.getString(R.string.save_wait_screenshot))
						.setContentText(mResources.getString(R.string.failure_save_screenshot))
						.setSmallIcon(R.drawable.app_icon).setWhen(System.currentTimeMillis()).setAutoCancel(true);
				// getNotification is the older name for build on Notification.Builder, usable on
				// API levels before 16.
				Notification notification = builder.getNotification();
				NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
				nm.notify(SCREENSHOT_NOTIFICATION_ID, notification);
			}
		}
	}

	/**
	 * 保存截图成功以后发送Notification
	 * 
	 * @param context
	 */
	@SuppressLint("NewApi")
	public static void notifySharedSuccess(Context context, File mFile) {
		// Nothing is posted unless the saved file exists.
		if (context != null && mFile != null && mFile.exists()) {

			if (Build.VERSION.SDK_INT >= 11) {
				Resources mResources = context.getResources();
				Intent intent = new Intent(Intent.ACTION_VIEW);
				// Tapping opens the screenshot in any viewer registered for PNG images.
				intent.setDataAndType(Uri.fromFile(mFile), "image/png");
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				Notification.Builder builder = new Notification.Builder(context);
				// The large icon is the screenshot itself, decoded at full size from disk.
				builder.setContentTitle(mResources.getString(R.string.save_screenshot))
						.setContentText(mResources.getString(R.string.success_save_screenshot))
						.setContentIntent(PendingIntent.getActivity(context, 0, intent, 0))
						.setLargeIcon(BitmapFactory.decodeFile(mFile.getAbsolutePath())).setSmallIcon(R.drawable.app_icon)
						.setWhen(System.currentTimeMillis()).setAutoCancel(true);
				Notification notification = builder.getNotification();
				// Clears the ongoing flag so the user can swipe the notice away.
				notification.flags &= ~Notification.FLAG_ONGOING_EVENT;
				NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
				nm.notify(SCREENSHOT_NOTIFICATION_ID, notification);
			}
		}
	}

	public static Bitmap readBitmapFromFile(String url) {

		Bitmap bitmap = null;

		// NetWorkConfig maps the URL to a local file; a missing file or a failed decode returns
		// null.
		File bitmapPath = NetWorkConfig.getShareImage(url);
		if (bitmapPath.exists()) {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			// RGB_565 stores 2 bytes per pixel instead of 4, so a 1000 x 1000 image takes about 2
			// MB rather than 4 MB; purgeable and shareable let older systems reclaim the pixel
			// memory.
			opts.inPreferredConfig = Config.RGB_565;
			opts.inPurgeable = true;
			opts.inInputShareable = true;
			bitmap = BitmapFactory.decodeFile(bitmapPath.toString(), opts);
		}
		return bitmap;
	}

	/**
	 * 进行当前用户数据的更新
	 */
	public static void saveUserInfo() {
		// Only a successful reply is handled; a failed request leaves the stored profile as it
		// was.
		NetWorkManager.getUserInfo(new SimpleRequestCallback<String>() {
			@Override
			public void onSuccess(h<String> result) {
				super.onSuccess(result);
				// initResponseData hands the payload to the Task, which writes each profile field
				// to PreferenceManager, overwriting what loginClean or an earlier login left.
				JsonUtils.initResponseData(result.a, new Task<String>() {
					@Override
					public void run(String t1) {
						UserInfo userInfo = JsonUtils.getUserInfo(t1);
						PreferenceManager.setUserName(userInfo.username);
						PreferenceManager.setUserSex(userInfo.sex);
						PreferenceManager.setUserReceiptName(userInfo.name);
						PreferenceManager.setUserMobile(userInfo.mobile);
						PreferenceManager.setUserContactQQ(userInfo.qq);
						PreferenceManager.setUserAddess(userInfo.address);
						PreferenceManager.setUserBindSina(userInfo.sina);
						PreferenceManager.setUserBindQzone(userInfo.qzone);
					}
				}, null);
			}
		});

	}

	/**
	 * 设置换个应用
	 */
	public static void setChangeApp(Context context) {
		// Opens a fixed web address in whatever app handles VIEW for http links.
		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		Uri content_url = Uri.parse("http://m.app.so.com/");
		intent.setData(content_url);
		context.startActivity(intent);

	}

	/**
	 * 设置切换的内容
	 */
	public static String setChangeNet(String net) {

		String net_rul = "http://www.jokes.example/";
		String netReplace = net_rul;
		String urlChange = net.replaceFirst("http://m.jokes.example/", netReplace);
		// An empty result can only come from an empty input, which falls back to the site root.
		if (TextUtils.isEmpty(urlChange)) {
			urlChange = "http://www.jokes.example/";
		}
		return urlChange;
	}

	/**
	 * 将地址中第一个m替换为www
	 */
	public static String setChangeWap(String wap) {
		String net_rul1 = "m";
		String wapReplace = "www";
		String url = wap.replaceFirst(net_rul1, wapReplace);
		if (TextUtils.isEmpty(url)) {
			url = "http://www.jokes.example/";
		}
		return url;
	}

	/**
	 * 删除文件
	 * 
	 * @param filePath
	 */
	public static void setDeleteFile(File filePath) {
		try {
			// Any exception is swallowed and the boolean from delete is ignored, so the caller
			// cannot tell whether removal succeeded.
			if (filePath.exists()) {
				filePath.delete();
			}
		} catch (Exception e) {
		}
	}

	public static void setTextJoke(TextJoke textJoke) {
		ShareUtils.textJoke = textJoke;
	}

	public static void sinaloginRequest(String access_token, String userId, String screen_name, String gender,
			final OnLoginListener listener) {
		// On success the server reply goes through loginJson; on failure the message is only
		// logged and the listener is never called.
		NetWorkManager.getSinaLogin(access_token, userId, screen_name, gender, new SimpleRequestCallback<String>() {
			@Override
			public void onFailure(b error, String msg) {
				super.onFailure(error, msg);
				Logger.getLogger(this).i(msg);

			}

			@Override
			public void onSuccess(h<String> result) {
				super.onSuccess(result);
				ShareUtils.loginJson(result.a, listener);
			}
		});
	}

	public static void tencentloginRequest(String openId, String name, String gender, final OnLoginListener listener) {
		// Same flow as sinaloginRequest, but keyed by the QQ open id.
		NetWorkManager.getTencentLogin(openId, name, gender, new SimpleRequestCallback<String>() {
			@Override
			public void onFailure(b error, String msg) {
				super.onFailure(error, msg);
				Logger.getLogger(this).i(msg);
			}

			@Override
			public void onSuccess(h<String> result) {
				super.onSuccess(result);
				ShareUtils.loginJson(result.a, listener);
			}
		});
	}

	private static void userInfoSuc(UserInfoJson o, OnLoginListener listener) {
		// Stores the basic account fields before refreshing App's user info and starting the
		// fuller profile fetch, then notifies the listener.
		PreferenceManager.setUserId(o.data.userid);
		PreferenceManager.setUserName(o.data.username);
		PreferenceManager.setCredit(String.valueOf(o.data.credit));
		PreferenceManager.setExperience(String.valueOf(o.data.experience));
		PreferenceManager.setUserAvatar(o.data.avatar);
		PreferenceManager.setGroupid(o.data.groupid);
		PreferenceManager.setFrom(o.data.from);
		App.getUserInfo();
		ShareUtils.saveUserInfo();
		if (listener != null) {
			listener.sucListener();
		}
		NetWorkManager.upload(0, 0, 0, 12);
	}

	public static void userLoginOut(Context context, String account) {
		// account is matched against the sina_tag and tencent_tag strings, and any other value
		// ends no session; the shared SDK instances are used, so the same objects that logged in
		// are the ones logged out.
		if (context.getString(R.string.sina_tag).equals(account)) {
			mSinaWeibo = ShareUtils.getSinaWeibo(context);
			mSinaWeibo.getDb().removeAccount();
		} else if (context.getString(R.string.tencent_tag).equals(account)) {
			mTencent = ShareUtils.getTencent(context);
			mTencent.logout(context);
		}
	}
}
