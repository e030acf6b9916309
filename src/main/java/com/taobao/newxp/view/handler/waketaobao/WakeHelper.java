/*
 * Decides whether a link may be handed to the target app, and launches it. isWakeAllowed matches
 * the link against the cached WakeConfig rules held by WakeManager, checks the first matching
 * rule's time window, and checks its version requirement through canWake; it also starts a refetch
 * when the config is missing or stale. wakeTaobao sends the special "alimamasdk" collect links to
 * handleCollect. Any other link it wraps in a signed custom-scheme URL with tracking parameters,
 * starts that as an activity, and then dispatches a touch event. The install and version checks
 * query the package manager for one fixed package name.
 */
package com.taobao.newxp.view.handler.waketaobao;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.taobao.munion.base.Log;
import com.taobao.newxp.common.AlimmContext;
import com.taobao.newxp.common.dispatch.Dispatcher;
import com.taobao.newxp.common.dispatch.event.TouchListener;
import com.taobao.newxp.common.factory.InstanceFactory;
import com.taobao.newxp.common.factory.VerInfoProvider;
import com.taobao.newxp.controller.ExchangeDataService;

import java.math.BigInteger;
import java.net.URLEncoder;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WakeHelper {
	private static final String WAKE_URL_PREFIX = "taobao://bee.m.taobao.com/w?";
	public static final int STATUS_NOT_INSTALLED = -1;
	public static final int STATUS_LAUNCHED = -2;
	public static final int STATUS_NOT_REGISTERED = -3;
	public static final int TYPE_ITEM = 0;
	public static final int TYPE_SHOP = 1;

	/**
	 * Returns the MD5 of str, encoded with the platform default charset, as 32 lowercase hex
	 * characters; "%032x" left-pads so leading zero bytes keep the length. Returns "" if MD5 is
	 * unavailable.
	 */
	private static String md5Hex(String str) {
		String result = "";
		java.security.MessageDigest md;
		try {
			md = java.security.MessageDigest.getInstance("MD5");
			byte[] bytes = md.digest(str.getBytes());
			BigInteger bi = new BigInteger(1, bytes);
			result = String.format("%032x", bi);
		} catch (NoSuchAlgorithmException e) {
			Log.i("md5 error ....");
		}
		return result;
	}

	/**
	 * Only queues an asynchronous fetch; the result reaches WakeManager later, so the current
	 * caller still sees the old config.
	 */
	public static void requestWakeConfig(Context context) {
		WakeManager.getInstance().requestConfig();
	}

	/**
	 * Returns false when the app is not installed. An aver of -1 or 0 passes with no version
	 * lookup; otherwise the installed versionCode must be at least aver, so aver 100 against
	 * installed 99 gives false. A failed lookup reports -1, so any positive aver then fails.
	 */
	public static boolean canWake(Context context, int aver) {
		boolean resolve = isTaobaoInstalled(context);
		if (!resolve) {
			return false;
		}
		return aver == STATUS_NOT_INSTALLED
				|| aver == TYPE_ITEM
				|| getTaobaoVersionCode(context) >= aver;
	}

	/**
	 * Only the first rule whose pattern is found anywhere in wurl decides (find, not a full
	 * match). No match, or a null or empty list, returns false.
	 */
	public static boolean isWakeAllowed(String wurl, Context context) {
		long updateTime = 0;
		boolean satisfy = false;
		WakeConfig config = WakeManager.getInstance().getConfig();
		if (config != null) {
			try {
				ArrayList<WakeItem> wakeList = config.getWakeList();
				if (wakeList != null && wakeList.size() > 0) {
					for (WakeItem item : wakeList) {
						String match = item.getWurl();
						// Patterns are compiled on every call; a null or invalid pattern throws,
						// and the outer catch turns that into false.
						Pattern p = Pattern.compile(match);
						Matcher m = p.matcher(wurl);
						if (m.find()) {
							satisfy = true;
							// Times that are empty or fail to parse stay 0.
							long startTime = 0l;
							long endTime = 0l;
							try {
								startTime = Long.parseLong(item.getStartTime());
							} catch (Exception ep) {
								ep.printStackTrace();
							}
							try {
								endTime = Long.parseLong(item.getEndTime());
							} catch (Exception end) {
								end.printStackTrace();
							}
							long timestamp = System.currentTimeMillis();
							Log.i("wake timestamp = " + timestamp + ""
									+ "starttime = " + startTime + "endtime = "
									+ endTime + "");

							// A bound applies only when its string is non-empty: s_time "1000",
							// e_time "" and now 2000 passes. A non-empty string that does not
							// parse leaves its bound at 0, so a start bound then never blocks,
							// while an end bound blocks every current time.
							if ((!TextUtils.isEmpty(item.getStartTime()) && (timestamp < startTime))
									|| (!TextUtils.isEmpty(item.getEndTime()) && (timestamp > endTime))) {
								satisfy = false;
							}
							int aver = item.getAver();
							// only the first matching item decides
							satisfy = satisfy && canWake(context, aver);
							break;
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				satisfy = false;
			} finally {
				// Runs after matching whatever the outcome, so the staleness check happens even
				// when the match failed or threw.
				try {
					updateTime = Long.parseLong(config.getUpdateTime());
				} catch (Exception e) {
					e.printStackTrace();
				}

				// Refetches once now passes the fetch time plus the update_time value. For
				// example, a timestamp of 1,000,000 and update_time "60000" trigger a fetch after
				// 1,060,000. An unparseable update_time counts as 0 and causes a fetch on every
				// call. The fetch is asynchronous, so this call still answers from the old config.
				if ((updateTime + config.getTimestamp()) < System
						.currentTimeMillis()) {
					requestWakeConfig(context);
				}
			}
		} else {
			// With no config yet this returns false and starts the first fetch.
			requestWakeConfig(context);
		}
		return satisfy;
	}

	/**
	 * Returns handleCollect's result for collect links, true after a launch, and false when
	 * anything throws, because isCollect is still false on that path.
	 */
	public static boolean wakeTaobao(String url, Context context,
			Object... param) {
		boolean isCollect = false;
		StringBuffer wakeUrl = null;
		try {
			// Refreshes the shared version info before e, a and refpid are read from it.
			ExchangeDataService.getVerInfo().update(InstanceFactory.obtain(VerInfoProvider.class));
			StringBuffer p = new StringBuffer();
			// The f parameter is always empty and v is fixed at "1.0"; the whole string is later
			// URL-encoded into the p parameter.
			p.append("e=")
					.append(ExchangeDataService.getVerInfo().getParamE())
					.append("&a=")
					.append(ExchangeDataService.getVerInfo().getParamA())
					.append("&refpid=")
					.append(ExchangeDataService.getVerInfo().getRefpid())
					.append("&i=")
					.append(AlimmContext.getAliContext().getAppUtils().getParamI())
					.append("&f=")
					.append("&u=")
					.append(AlimmContext.getAliContext().getAppUtils().getParamU())
					.append("&refer=")
					.append(context.getPackageName())
					.append("&v=")
					.append("1.0");
			Log.i("p = " + p.toString());
			Log.i("a = " + ExchangeDataService.getVerInfo().getParamA());

			Uri uri = Uri.parse(url);
			// 判断uri是否是收藏SDK调用
			if (uri != null
					&& "alimamasdk".equalsIgnoreCase(uri.getHost())
					&& "/itemCollect".equalsIgnoreCase(uri.getPath())) {
				// 收藏宝贝SDK调用
				Log.i("item collect success");
				// Only the first extra argument is passed on as page info.
				Object pageInfo = null;
				if (param != null && param.length > 0)
					pageInfo = param[0];
				isCollect = handleCollect(context, url,
						WakeHelper.TYPE_ITEM, uri.getQueryParameter("itemId"),
						pageInfo);
				return isCollect;
			} else if (uri != null
					&& "alimamasdk".equalsIgnoreCase(uri.getHost())
					&& "/shopCollect".equalsIgnoreCase(uri.getPath())) {
				Log.i("shopCollect collect success");
				// 收藏店铺SDK调用
				Object pageInfo = null;
				if (param != null && param.length > 0)
					pageInfo = param[0];
				isCollect = handleCollect(context, url, WakeHelper.TYPE_SHOP,
						uri.getQueryParameter("shopId"), pageInfo);
				return isCollect;
			} else {
				// The order matters: s is the MD5 of the prefix, the encoded url and the encoded p
				// together, and it is appended last, so the receiver can recompute it over
				// everything before "&s=".
				wakeUrl = new StringBuffer();
				wakeUrl.append(WAKE_URL_PREFIX).append("url=");
				wakeUrl.append(URLEncoder.encode(url, "utf-8"));
				wakeUrl.append("&p=")
						.append(URLEncoder.encode(p.toString(), "utf-8"));
				String sign = md5Hex(wakeUrl.toString());
				wakeUrl.append("&s=" + URLEncoder.encode(sign, "utf-8"));
				Log.i("wakeurl = " + wakeUrl.toString());
				Uri wake_uri = Uri.parse(wakeUrl.toString());
				Intent intent = new Intent();
				intent.setData(wake_uri);
				intent.setAction("android.intent.action.VIEW");
				context.startActivity(intent);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return isCollect;
		}
		// Only the launch path reaches here, since both collect branches return early.
		TouchListener listener = new TouchListener(0, 5);
		listener.url = wakeUrl != null ? wakeUrl.toString() : "";
		Dispatcher.getInstance().dispatch(context, listener);
		return true;
	}

	/**
	 * 处理收藏
	 * 
	 * @return 是否已经收藏成功
	 */
	private static boolean handleCollect(final Context activity,
			final String path, int type, String id, final Object pageInfo) {
		return false;
	}

	/**
	 * True when some activity in the fixed package resolves for a bare intent limited to that
	 * package.
	 */
	public static boolean isTaobaoInstalled(Context context) {
		Intent intent = new Intent();
		intent.setPackage("com.taobao.taobao");
		ComponentName resolveInfo = intent.resolveActivity(context
				.getPackageManager());
		if (resolveInfo != null)
			return true;
		return false;
	}

	/**
	 * Same check as isTaobaoInstalled, but with url set as the intent data, so a handler for that
	 * link must exist.
	 */
	public static boolean canResolveUrl(String url, Context context) {
		Intent intent = new Intent();
		Uri url_uri = Uri.parse(url);
		intent.setPackage("com.taobao.taobao");
		intent.setData(url_uri);
		ComponentName resolveInfo = intent.resolveActivity(context
				.getPackageManager());
		if (resolveInfo != null)
			return true;
		return false;
	}

	/**
	 * Returns -1 when the package lookup throws, for example when the app is not installed.
	 */
	public static int getTaobaoVersionCode(Context context) {
		PackageInfo info;
		int versionCode = -1;
		try {
			info = context.getPackageManager().getPackageInfo(
					"com.taobao.taobao", 0);
			versionCode = info.versionCode;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return versionCode;
	}

}
