/*
 * Helpers for device identity, network type, request signing, a stored user token, image type
 * sniffing, and launching an authorization link in the target app. launchOauth ties several of
 * them together. It checks the install through WakeHelper and builds a track id from the key,
 * secret, device id and time. It then opens a custom-scheme URL that carries device, system and
 * network details. Both signing helpers join sorted key/value pairs and return uppercase hex.
 */
package com.taobao.newxp.view.handler.waketaobao;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class WakeUtils {
	public static final String DEVICE_UUID = "device-uuid";
	public static final String TIMESTAMP = "timestamp";
	public static final String CLIENT_SYS_VERSION = "client-sysVersion";
	public static final String CLIENT_SYS_NAME = "client-sysName";
	public static final String SDK_VERSION = "sdk-version";
	public static final String DEVICE_NAME = "device-name";
	public static final String NETWORK = "network";
	public static final String TRACK_ID = "track-id";
	public static final String PLATFORM_ANDROID = "Android";
	public static final int REQUEST_CODE = 27;
	public static final String ALREADY_COLLECTED_ERROR = "isv.add-service-erroris:already_collect";

	/**
	 * Tries the telephony device id first, then ANDROID_ID, then an installation id. The prefix
	 * shows which source was used, for example "ANDROID:" followed by the id.
	 */
	public static String getDeviceId(Context context) {
		String id = null;
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);

		if (tm != null)
			id = tm.getDeviceId();
		if (id != null)
			return "IMEI:" + id;
		else {
			id = Settings.Secure.getString(context.getContentResolver(),
					Settings.Secure.ANDROID_ID);
			if (id != null)
				return "ANDROID:" + id;
			else
				return "UUID:" + InstallationId.getInstallationId(context);
		}
	}

	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager conn = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = conn.getActiveNetworkInfo();
		return ni != null && ni.isConnected();
	}

	/**
	 * Returns null when disconnected. Wi-Fi reports its type name and other networks report their
	 * subtype name, such as "LTE" on a mobile connection.
	 */
	public static String getActiveNetworkType(Context context) {
		String typeName = null;
		if (isNetworkConnected(context)) {
			ConnectivityManager cm = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = cm.getActiveNetworkInfo();
			if (info.getType() == ConnectivityManager.TYPE_WIFI)
				typeName = info.getTypeName();
			else
				typeName = info.getSubtypeName();
		}
		return typeName;
	}

	/**
	 * Captures printStackTrace output as a string; if the encoding is unsupported the result is
	 * "".
	 */
	private static String stackTraceToString(Throwable e) {
		String str = "";
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(byteArrayOutputStream);
		e.printStackTrace(ps);
		try {
			str = byteArrayOutputStream.toString("UTF-8");
		} catch (UnsupportedEncodingException ex) {

		}
		return str;
	}

	/**
	 * TreeMap iterates keys in ascending order, so the joined string is deterministic, and pairs
	 * with an empty key or value are skipped. For example {"b":"2","a":"1","c":""} joins to
	 * "a1b2". That string is then HMAC-MD5'd with appSecret as the key and returned as 32
	 * uppercase hex characters.
	 */
	public static String hmacSign(TreeMap<String, String> params,
			String appSecret) throws IOException {
		String s1;
		Set<Map.Entry<String, String>> entrySet = params.entrySet();
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> entry : entrySet) {
			String key = entry.getKey();
			String value = entry.getValue();
			if (!TextUtils.isEmpty(key)) {
				if (!TextUtils.isEmpty(value)) {
					sb.append(key).append(value);
				}
			}
		}
		byte[] sign_bytes = hmacMd5Bytes(sb.toString(), appSecret);
		s1 = toHexString(sign_bytes);
		return s1;
	}

	/**
	 * Uses the same sorted join as hmacSign, but wraps it in the secret on both sides and applies
	 * plain MD5: "S" with {"a":"1"} hashes "Sa1S".
	 */
	public static String md5Sign(TreeMap<String, String> params,
			String appSecret) throws UnsupportedEncodingException,
			NoSuchAlgorithmException {
		String s1;
		Set<Map.Entry<String, String>> entrySet = params.entrySet();
		StringBuilder sb = new StringBuilder();
		sb.append(appSecret);
		for (Map.Entry<String, String> entry : entrySet) {
			String key = entry.getKey();
			String value = entry.getValue();
			if (!TextUtils.isEmpty(key)) {
				if (!TextUtils.isEmpty(value)) {
					sb.append(key).append(value);
				}
			}
		}
		sb.append(appSecret);
		byte[] sign_bytes = md5Bytes(sb.toString());
		s1 = toHexString(sign_bytes);
		return s1;
	}

	private static byte[] md5Bytes(String content)
			throws UnsupportedEncodingException, NoSuchAlgorithmException {
		byte[] digest = MessageDigest.getInstance("MD5").digest(
				content.getBytes("UTF-8"));
		byte[] result = digest;
		return result;
	}

	private static byte[] hmacMd5Bytes(String content, String secret)
			throws IOException {
		byte[] bytes = null;
		try {
			// Security failures such as an unusable key are rethrown as IOException, with the
			// stack trace text as the message.
			SecretKey secretKey = new SecretKeySpec(secret.getBytes("UTF-8"),
					"HmacMD5");
			Mac mac = Mac.getInstance(secretKey.getAlgorithm());
			mac.init(secretKey);
			bytes = mac.doFinal(content.getBytes("UTF-8"));
		} catch (GeneralSecurityException gse) {
			throw new IOException(stackTraceToString(gse));
		}
		return bytes;
	}

	/**
	 * Each byte is masked to 0–255 and padded to two digits, so -1 becomes "FF" and 10 becomes
	 * "0A".
	 */
	private static String toHexString(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < bytes.length; i++) {
			String hex = Integer.toHexString(0xFF & bytes[i]);
			if (hex.length() == 1) {
				sb.append('0');
			}
			sb.append(hex.toUpperCase());
		}

		return sb.toString();
	}

	public static void saveUserToken(Context context, String token) {
		// Mode 0 is private mode, and commit writes synchronously before returning.
		SharedPreferences pref = context.getSharedPreferences("prefs", 0);
		pref.edit().putString("user_token", token).commit();
	}

	public static void clearUserToken(Context context) {
		SharedPreferences pref = context.getSharedPreferences("prefs", 0);
		pref.edit().remove("user_token").commit();
	}

	/**
	 * Returns null when no token has been saved.
	 */
	public static String getUserToken(Context context) {
		SharedPreferences pref = context.getSharedPreferences("prefs", 0);
		if (pref.contains("user_token")) {
			return pref.getString("user_token", null);
		} else {
			return null;
		}
	}

	/**
	 * Requires at least 10 bytes because the JPG check reads indexes 6–9; shorter or null data
	 * gives null. The checks run in the order GIF, PNG, JPG, BMP and the first match wins;
	 * anything else gives null. The PNG check compares bytes 1–3, and the JFIF check compares
	 * bytes 6–9.
	 */
	public static String detectImageType(byte[] data) {
		String type = null;

		if (data == null || data.length < 10) {
			return null;
		}

		byte gif[] = { 'G', 'I', 'F' };
		byte png[] = { (byte) 0x89, 'P', 'N', 'G' };
		byte jpg[] = { 'J', 'F', 'I', 'F' };
		byte bmp[] = { 0x42, 0x4D };
		// GIF
		if (data[0] == gif[0] && data[1] == gif[1] && data[2] == gif[2]) {
			type = "GIF";
		}
		// png
		else if (data[1] == png[1] && data[2] == png[2] && data[3] == png[3]) {
			type = "PNG";
		} else if (data[6] == jpg[0] && data[7] == jpg[1]
				&& data[8] == jpg[2] && data[9] == jpg[3]) {
			type = "JPG";
		} else if (data[0] == bmp[0] && data[1] == bmp[1]) {
			type = "BMP";
		}
		return type;
	}

	/**
	 * Data that is unknown or too short maps to application/octet-stream.
	 */
	public static String getMimeType(byte[] data) {
		String type = detectImageType(data);
		String mime = "application/octet-stream";
		if ("JPG".equals(type)) {
			mime = "image/jpeg";
		} else if ("GIF".equals(type)) {
			mime = "image/gif";
		} else if ("PNG".equals(type)) {
			mime = "image/png";
		} else if ("BMP".equals(type)) {
			mime = "image/bmp";
		}
		return mime;
	}

	/**
	 * 为接入开放平台唤起地址
	 * 
	 * @param clientId
	 *            开放平台的appkey
	 * @param clientSecret
	 *            开放平台的appsecret
	 * @param signature
	 *            应用签名
	 * @return 返回唤起状态码
	 */
	public static int launchOauth(Context activity, String clientId,
			String clientSecret, String signature) {
		// Returns STATUS_NOT_REGISTERED (-3) with a toast when any of the three arguments is
		// empty, STATUS_NOT_INSTALLED (-1) when the app is missing, and STATUS_LAUNCHED (-2) after
		// startActivity.
		int flag = 0;
		if (!(TextUtils.isEmpty(clientId) || TextUtils.isEmpty(clientSecret) || TextUtils
				.isEmpty(signature))) {
			if (!WakeHelper.isTaobaoInstalled(activity)) {
				flag = WakeHelper.STATUS_NOT_INSTALLED;
			} else {
				String sdkVersion = "alimama-sdk-android";
				String timestamp = String.valueOf(System.currentTimeMillis());
				Map<String, String> map = new HashMap<String, String>();
				map.put("appKey", clientId);
				map.put("appSecret", clientSecret);
				map.put(DEVICE_UUID, WakeUtils.getDeviceId(activity));
				map.put(TIMESTAMP, timestamp);
				map.put("apkSignature", signature);
				String trackId = "";
				try {
					// If generating the track id fails, it is left empty and the launch still goes
					// ahead.
					trackId = TrackIdGenerator.generate(sdkVersion, map);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// When offline, getActiveNetworkType returns null and String.valueOf turns it into
				// "null", which is then sent as the network value.
				StringBuilder builder = new StringBuilder();
				builder.append("taobao://oauth.m.taobao.com/alimama?")
						.append("client_id").append("=").append(clientId)
						.append("&").append("package_name").append("=")
						.append(activity.getPackageName()).append("&")
						.append(CLIENT_SYS_NAME).append("=")
						.append(PLATFORM_ANDROID).append("&")
						.append(CLIENT_SYS_VERSION).append("=")
						.append(Build.VERSION.RELEASE).append("&")
						.append(DEVICE_UUID).append("=")
						.append(WakeUtils.getDeviceId(activity)).append("&")
						.append(TRACK_ID).append("=").append(trackId)
						.append("&").append(TIMESTAMP).append("=")
						.append(timestamp).append("&").append(SDK_VERSION)
						.append("=").append(sdkVersion).append("&")
						.append(DEVICE_NAME).append("=").append(Build.MODEL)
						.append("&").append(NETWORK).append("=")
						.append(String.valueOf(WakeUtils.getActiveNetworkType(activity))
								.toLowerCase());
				// 唤起授权页
				Uri uri = Uri.parse(builder.toString());
				// setPackage limits the intent to the target app. FLAG_ACTIVITY_NEW_TASK allows
				// the start from a context that is not an activity.
				Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
						uri).setPackage("com.taobao.taobao").setFlags(
						Intent.FLAG_ACTIVITY_NEW_TASK);
				activity.startActivity(intent);
				flag = WakeHelper.STATUS_LAUNCHED;
			}
		} else {// 部分参数为空
			Toast.makeText(activity, "未注册开放平台信息", Toast.LENGTH_SHORT).show();
			flag = WakeHelper.STATUS_NOT_REGISTERED;
		}
		return flag;
	}
}
