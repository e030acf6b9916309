/*
 * Collects device, app, network, screen, memory and location facts through Android system services
 * and the /proc files, as static helpers that keep no state between calls. Most take a Context and
 * return a fallback such as an empty string, -1, 0, null or "Unknown" when it is null or a lookup
 * fails, so callers must check for those values. Permission-guarded reads ask hasPermission first.
 * getDeviceId chains into getMacAddress2 and then the secure Android ID when earlier sources yield
 * nothing. getTimezoneOffset builds its calendar from getUserLocale, and generateRequestId builds
 * on getUtdid.
 */
package com.taobao.munion.base;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.taobao.munion.base.utdid.UtdidProvider;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Locale;
import java.util.Random;

public class DeviceInfo
{
	/**
	 * Log tag for every message this class writes; it is the fully qualified class name.
	 */
	protected static final String TAG=DeviceInfo.class.getName();
	/**
	 * Fallback text returned by the version, operator, network and screen lookups when they cannot
	 * read a value.
	 */
	protected static final String UNKNOWN="Unknown";
	/**
	 * Whole-hour offset that getTimezoneOffset returns when the context is null or the calendar
	 * lookup throws.
	 */
	public static final int DEFAULT_TIME_ZONE=8;

	/**
	 * Same labels that getNetworkStatus writes into its first slot, though that method uses its
	 * own literals.
	 */
	private static final String NETWORK_WIFI="Wi-Fi";
	private static final String NETWORK_MOBILE="2G/3G";

	public static boolean isChineseLocale(final Context context)
	{
		// Compares full locale strings, so only an exact zh_CN match counts; plain zh or zh_TW
		// give false, as does a null context.
		if(context != null)
			return context.getResources().getConfiguration().locale.toString()
					.equals(Locale.CHINA.toString());
		return false;
	}

	/*
	 * 获取用户地域设置, 读取失败时使用默认Locale
	 */
	private static Locale getUserLocale(Context context)
	{
		Locale userLocale = null;

		if (context != null)
		{
			try
			{
				Configuration conf = new Configuration();
				// Fills conf from the system settings provider; any failure is logged and leaves
				// userLocale null so the default locale is used below.
				Settings.System.getConfiguration(context.getContentResolver(),
						conf);
				if (conf != null)
				{
					userLocale = conf.locale;
				}

			} catch (Exception ex)
			{
				Log.e(TAG, "fail to read user config locale");
			}

			if (null == userLocale)
			{
				userLocale = Locale.getDefault();
			}
		}

		// Null only when context was null; otherwise at least Locale.getDefault().
		return userLocale;
	}

	public static double fractionalPart(double d)
	{
		// Both sides go through their decimal strings, so 3.75 gives 3.75 minus 3, that is 0.75;
		// the int cast truncates toward zero, so -2.5 gives -0.5, and values beyond int range are
		// clamped by the cast.
		BigDecimal decimal = new BigDecimal(Double.toString(d)).subtract(new BigDecimal(Integer.toString((int)d)));
		// The difference is narrowed to float and then widened back to double, so the result
		// carries only float precision.
		return  decimal.floatValue();
	}

	public static String getDeviceModel()
	{
		return Build.MODEL;
	}
	
	public static String getUtdid(Context context)
	{
		  // A null context gives the empty string instead of reaching the provider.
		  if(context==null)
			  return "";
		  return UtdidProvider.getUtdid(context);
	}

	public static String removeLineBreaks(String string)
	{
		if (string != null)
		{
			// Carriage return-line feed pairs go first, then lone carriage returns and line feeds,
			// so "a\r\nb\nc" becomes "abc"; null input returns null.
			return string.replace("\r\n", "").replace("\r", "")
					.replace("\n", "");
		}
		return null;
	}

	public static boolean hasPermission(final Context context, String permission)
	{
		// Checks whether this app's own package holds the permission; a null context gives false.
		if(context != null)
			return context.getPackageManager().checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
		return false;
	}

	public static boolean isPackageInstalled(String packageName, Context context)
	{
		boolean isPackageInstalled = false;
		if (context != null)
		{
			PackageManager pm = context.getPackageManager();
			try
			{
				// Success means the package exists; NameNotFoundException means it does not. A
				// null context also gives false.
				pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
				isPackageInstalled = true;
			} catch (PackageManager.NameNotFoundException e)
			{
				isPackageInstalled = false;
			}
		}
		return isPackageInstalled;
	}

	public static boolean isByteArrayEqual(byte[] digest, byte[] repeatDigest)
	{
		// A null on either side or differing lengths give false, so two nulls are unequal while
		// two empty arrays are equal; the loop stops at the first mismatching byte.
		if (digest != null && repeatDigest != null
				&& digest.length == repeatDigest.length)
		{
			int len = digest.length;
			for (int i = 0; i < len; i++)
			{
				if (digest[i] != repeatDigest[i])
					return false;
			}
			return true;
		}
		return false;
	}

	/*
	 * 通过设置MeasureSpec来获取视图的大小
	 * 
	 * @param view
	 * 
	 * @return int数组{width, height}, 视图为null时为{-1, -1}
	 */
	public static int[] measureView(View view)
	{
		// Stays {-1, -1} when view is null.
		int[] size =
		{ -1, -1 };
		if (view != null)
		{
			// UNSPECIFIED specs with size 0 let the view report its own preferred size with no
			// parent limit.
			int w = View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED);
			int h = View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED);
			view.measure(w, h);
			size[0] = view.getMeasuredWidth();
			size[1] = view.getMeasuredHeight();

		}
		return size;
	}

	/*
	 * 获取系统API LEVEL
	 * 
	 * @return 返回值0x100 + android.os.Build.VERSION.SDK_INT (低8位);
	 */
	public static int getApiLevel()
	{
		// Keeps only the low 8 bits of SDK_INT and adds 0x100, so SDK_INT 19 gives 0x113, which is
		// 275.
		return 0x100+(Build.VERSION.SDK_INT&0xff);
	}

	/*
	 * 获取SubscriberId, 没有READ_PHONE_STATE权限时返回空字符串
	 */
	public static String getSubscriberId(Context context)
	{
		// Stays empty for a null context or without READ_PHONE_STATE; with the permission the
		// telephony value is returned as it comes.
		String subscriberId = "";
		if (context != null)
		{
			TelephonyManager manager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);

			if (hasPermission(context, android.Manifest.permission.READ_PHONE_STATE))
			{
				subscriberId = manager.getSubscriberId();
				return subscriberId;
			}
		}
		return subscriberId;
	}

	public static int getCurrentTimeSeconds()
	{
		// Milliseconds divided by 1000 and cast to int give whole seconds since the epoch,
		// truncated.
		return (int) (System.currentTimeMillis() / 1000);
	}

	/*
	 * 获取IMEI
	 */
	public static String getDeviceId(Context context)
	{
		// Fallback chain: the IMEI when READ_PHONE_STATE is granted, else the Wi-Fi MAC, else the
		// secure Android ID; a null context or missing telephony service returns the empty string.
		String deviceId = "";
		if (context != null)
		{
			TelephonyManager tl_mgr = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);

			if (null != tl_mgr)
			{
				// Exceptions from the IMEI read are logged and treated as no IMEI, so the
				// fallbacks below still run.
				try
				{
					if(hasPermission(context, android.Manifest.permission.READ_PHONE_STATE))
					{
						deviceId = tl_mgr.getDeviceId();
					}
				} catch (Exception e)
				{
					Log.w(TAG, "No IMEI.", e);
				}

				/*
				 * 如果获取不到IMEI编码
				 */
				if (TextUtils.isEmpty(deviceId))
				{

					// Reached when the IMEI is null or empty, including when the permission was
					// missing.
					Log.w(TAG, "No IMEI.");
					/* Try using WIFI MAC address */
					deviceId = getMacAddress2(context);
					/* Try Secure.ANDROID_ID instead */
					if (TextUtils.isEmpty(deviceId))
					{
						Log.w(TAG,
								"Failed to take mac as IMEI. Try to use Secure.ANDROID_ID instead.");
						// Last resort; this value is returned whatever it holds.
						deviceId = android.provider.Settings.Secure.getString(
								context.getContentResolver(),
								android.provider.Settings.Secure.ANDROID_ID);
						Log.i(TAG, "getDeviceId: Secure.ANDROID_ID: "
								+ deviceId);
					}
				}

			}
		}
		return deviceId;
	}

	/*
	 * 获取设备厂商 只取0-32个字符
	 */
	public static String getManufacturer()
	{
		// Names longer than 32 characters are cut to their first 32; null passes through.
		String manufacturer=Build.MANUFACTURER;
		if (manufacturer != null && manufacturer.length() > 32)
			manufacturer = manufacturer.substring(0, 32);
		return manufacturer;
	}
	
	/*
	 * 获取mac地址如果获取不到 视为获取失败
	 */
	public static String getMacAddress2(Context context)
	{
		// Stays null for a null context, missing ACCESS_WIFI_STATE or any exception from the Wi-Fi
		// service, and getDeviceId treats that null as a miss.
		String macAddress = null;
		if (context != null)
		{
			try
			{
				WifiManager wifiManager = (WifiManager) context
						.getSystemService(Context.WIFI_SERVICE);

				if (hasPermission(context, "android.permission.ACCESS_WIFI_STATE"))
				{
					macAddress = wifiManager.getConnectionInfo().getMacAddress();
				} else
				{
					Log.w(TAG,
							"Could not get mac address.[no permission android.permission.ACCESS_WIFI_STATE");
					macAddress = null;
				}
			} catch (Exception e)
			{
				Log.w(TAG, "Could not get mac address." + e.toString());
			}
		}
		return macAddress;
	}

	public static int getScreenDensity(Context context)
	{
		// -1 for a null context; otherwise the display's dots-per-inch value.
		int density = -1;
		if (context != null)
		{
			WindowManager wm = (WindowManager) context
					.getSystemService(Context.WINDOW_SERVICE);
			DisplayMetrics dm = new DisplayMetrics();
			wm.getDefaultDisplay().getMetrics(dm);
			density = dm.densityDpi;
		}
		return density;
	}

	public static boolean isExternalStorageMounted()
	{
		// True only for the exact MEDIA_MOUNTED state, so a read-only mount counts as not mounted.
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}
	/*
	 * 获取系统亮度
	 */
	public static int getScreenBrightness(Context context)
	{
		// Stays 0 for a null context or when the setting is missing; otherwise the system
		// brightness value.
		int nowBrightnessValue = 0;
		if (context != null)
		{
			try
			{
				nowBrightnessValue = Settings.System.getInt(
						context.getContentResolver(),
						Settings.System.SCREEN_BRIGHTNESS);
			} catch (Settings.SettingNotFoundException e)
			{
				Log.d(TAG, "Get screen bright exception,info:" + e.toString());
			}
		}
		return nowBrightnessValue;
	}
	/*
	 * 获取CPUInfo
	 */
	public static String getCpuInfo()
	{

		// Reads only the first line of /proc/cpuinfo and keeps the trimmed text after its first
		// colon; an unopenable, unreadable or empty file gives the empty string.
		String str1 = null, str2 = "";
		FileReader fr;
		BufferedReader localBufferedReader;
		try
		{
			fr = new FileReader("/proc/cpuinfo");
			if (fr != null)
			{

				try
				{
					localBufferedReader = new BufferedReader(fr, 1024);
					str1 = localBufferedReader.readLine();

					localBufferedReader.close();
					fr.close();
				} catch (IOException e)
				{
					Log.e(TAG, "Could not read from file /proc/cpuinfo", e);
				}
			}

		} catch (FileNotFoundException e)
		{
			Log.e(TAG, "Could not open file /proc/cpuinfo", e);
		}
		if (str1 != null)
		{
			// With no colon indexOf gives -1, so the start becomes 0 and the whole line is kept.
			int i = str1.indexOf(':') + 1;
			str1 = str1.substring(i);
		}

		return str1 == null ? str2 : str1.trim();
	}


	/*
	 * 从/proc/meminfo读取总内存(MB), 失败返回-1
	 */
	public static int getTotalMemory(Context context) {
		// The context is not used; -1 is returned whenever the first line cannot be read or
		// parsed.
		int n=-1;
        FileReader memRead = null;
        BufferedReader read = null;
	    try {
	        memRead = new FileReader("/proc/meminfo");  
	        read = new BufferedReader(memRead, 1024);
	        String memText = read.readLine();  
	        if (memText != null && memText.trim().length() > 0) {
	            // The first line is split on whitespace and its second token read as kilobytes, so
	            // "MemTotal: 2048000 kB" gives 2048000 / 1024 = 2000 MB.
	            String[] sArr = memText.split("\\s+");
	            String newSzKB = sArr[1];
	            n=Integer.valueOf(newSzKB) / 1024;
	        }  
	    } catch (IOException e) {
	    	Log.d(TAG, "Get total memory exception,info:"+e.toString());
	    } catch (Exception e) {
	    	// Catches parse failures such as a missing or non-numeric second token, leaving -1.
	    	Log.d(TAG, "Get total memory exception,info:"+e.toString());
	    } finally {
	        // Each reader is closed in its own try, so a failure closing one still lets the other
	        // be closed.
	        if (null != read) {
	            try {
	                read.close();
	            } catch (IOException e) {
	            	Log.d(TAG, "After get total memory,close buffer reader exception,info:"+e.toString());
	            }  
	        } 
	        if (null != memRead) {
	            try {
	                memRead.close();
	            } catch (IOException e) {
	            	Log.d(TAG, "After get total memory,close file reader exception,info:"+e.toString());
	            }  
	        }
	    } 

		return n;

    }

	/*
	 * 获取可用内存
	 */
	public static int getAvailableMemory(Context context)
	{
		// -1 for a null context.
		int availMem = -1;
		if (context != null)
		{
			ActivityManager am = (ActivityManager) context
					.getSystemService(Context.ACTIVITY_SERVICE);
			ActivityManager.MemoryInfo mInfo = new ActivityManager.MemoryInfo();
			am.getMemoryInfo(mInfo);

			// Bytes are divided by 1 MiB with truncation, so 1,610,612,736 bytes gives 1536.
			Long availableMemory = mInfo.availMem / (1024 * 1024);
			availMem = availableMemory.intValue();
		}
		return availMem;
	}

	/*
	 * 获取应用包名全称
	 */
	public static String getPackageName(Context context)
	{
		String packageName = "";
		if (context != null)
		{
			packageName = context.getPackageName();
		}
		return packageName;
	}

	public static String getAppName(Context context)
	{
		// Empty for a null context; otherwise the label of this app's ApplicationInfo.
		String appName = "";
		if (context != null)
		{
			PackageManager pm = context.getPackageManager();
			appName = pm.getApplicationLabel(context.getApplicationInfo()).toString();
		}
		return appName;
	}

	/*
	 * 获取屏幕宽度
	 */
	public static int getScreenWidth(Context context)
	{
		// Pixels of the default display as the window manager reports them; -1 for a null context.
		int screenWidth = -1;
		if (context != null)
		{
			DisplayMetrics dm = new DisplayMetrics();
			((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
					.getDefaultDisplay().getMetrics(dm);
			screenWidth = dm.widthPixels;
		}
		return screenWidth;
	}

	/*
	 * 获取屏幕高度
	 */
	public static int getScreenHeight(Context context)
	{
		// Pixels of the default display as the window manager reports them; -1 for a null context.
		int screenHeight = -1;
		if (context != null)
		{
			DisplayMetrics dm = new DisplayMetrics();
			((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
					.getDefaultDisplay().getMetrics(dm);
			screenHeight = dm.heightPixels;
		}
		return screenHeight;
	}

	/*
	 * 获取电池百分比
	 */
	public static int getBatteryLevel(Context context)
	{
		int batteryLevel;
		int batteryScale;
		Intent batteryIntent;
		IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
		// A null receiver returns the last sticky battery intent without subscribing to later
		// broadcasts.
		batteryIntent = context.getApplicationContext().registerReceiver(null,
				ifilter);

		// Level defaults to 0 and scale to 100 when missing; integer division truncates, so level
		// 45 on scale 50 gives 90 and 1 on scale 3 gives 33.
		batteryLevel = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
		batteryScale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE,
				100);
		return batteryLevel * 100 / batteryScale;
	}

	/*
	 * 获取网络类型: 0 无网络, 1 WIFI, 2 2G, 3 其他移动网络
	 */
	public static int getNetworkType2(Context context)
	{
		// Stays 0 for a null context, no active network, or an active network that is neither
		// Wi-Fi nor mobile.
		int networkType = 0;

		if (context != null)
		{
			ConnectivityManager connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connectivityManager
					.getActiveNetworkInfo();

			if (networkInfo != null)
			{
				if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI)
				{
					networkType = 1;
				} else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE)
				{
					// EDGE, GPRS and CDMA subtypes count as 2; every other mobile subtype, such as
					// UMTS or LTE, gives 3.
					if (networkInfo.getSubtype() == TelephonyManager.NETWORK_TYPE_EDGE
							|| networkInfo.getSubtype() == TelephonyManager.NETWORK_TYPE_GPRS
							|| networkInfo.getSubtype() == TelephonyManager.NETWORK_TYPE_CDMA)
					{
						networkType = 2;
					} else
					{
						networkType = 3;
					}
				}
			}
		}

		return networkType;
	}
	
	/*
	 * 获取网络类型
	 */
	public static int getCarrierNetworkType(Context context)
	{
		// Returns the raw telephony network type constant, or 0 for a null context.
		return context!=null?((TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkType():0;
	}
	
	/*
	 * 产生请求ID以便于调试
	 * 
	 * @return
	 */
	public static String generateRequestId(Context context)
	{

		// Takes characters 10 through 13 of the UTDID, so the identifier must be at least 14
		// characters long or substring throws.
		String rid = getUtdid(context).substring(10, 14);

		Random random = new Random();
		// Appends the millisecond time and a random number from 0 to 999 with no separators.
		rid = rid + System.currentTimeMillis() + random.nextInt(1000);
		return rid;
	}

	public static boolean isPortrait(Context context)
	{
		// False for a null context; only ORIENTATION_PORTRAIT counts, so landscape or undefined
		// orientation gives false.
		boolean isPortrait=false;
		if (context != null)
		{
			Configuration config = context.getResources().getConfiguration();
			if (config.orientation == Configuration.ORIENTATION_PORTRAIT)
				isPortrait=true;

		}
		return isPortrait;
	}

	/*
	 * 判断网络连接
	 */
	public static boolean isNetworkConnected(Context context)
	{
		// Any exception, including from a null context, is swallowed and reported as not
		// connected; a network still connecting counts as connected.
		boolean connected = false;
		try
		{
			ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			 NetworkInfo network = manager.getActiveNetworkInfo();
			 if (network != null)
			 {
				 connected =  network.isConnectedOrConnecting();
			 }
		} catch (Exception e)
		{
		}
		return connected;
	}

	public static String getAppVersionName(Context context)
	{
		// Null for a null context, "Unknown" when the package lookup fails, otherwise the manifest
		// version name.
		String versionName = null;
		if (context != null)
		{
			// 获取packagemanager的实例
			PackageManager packageManager = context.getPackageManager();
			try {
				PackageInfo packInfo = packageManager.getPackageInfo(
						context.getPackageName(), 0);
				versionName = packInfo.versionName;
			} catch (PackageManager.NameNotFoundException e) {
				versionName = DeviceInfo.UNKNOWN;
				Log.d(TAG,
						"Get app version exception,info:" + e.toString());
			}
		}
		return versionName;
	}

	@SuppressWarnings("deprecation")
	public static Location getLastKnownLocation(Context context)
	{
		// Reads only cached fixes and requests no new location; null for a null context, missing
		// permissions, no cached fix or any exception.
		Location location = null;
		if (context != null)
		{
			try {
				LocationManager locationManager = (LocationManager) context
						.getSystemService(Context.LOCATION_SERVICE);
				boolean hasFineLocationPermission = DeviceInfo.hasPermission(context,
						Manifest.permission.ACCESS_FINE_LOCATION);
				if (hasFineLocationPermission)
				{
					// GPS is tried first and only with the fine permission; a non-null fix returns
					// immediately.
					location = locationManager
							.getLastKnownLocation(LocationManager.GPS_PROVIDER);
					// 如果gps定位同时存在，则使用gps定位数据
					if (location != null)
					{
						Log.d(TAG,
								"get location from gps:" + location.getLatitude()
										+ "," + location.getLongitude());
						return location;
					}
				}
				// Also reached when the fine permission is granted but GPS has no cached fix; the
				// network provider needs the coarse permission.
				boolean hasCoarseLocationPermission = DeviceInfo.hasPermission(
						context, Manifest.permission.ACCESS_COARSE_LOCATION);
				if (hasCoarseLocationPermission)
				{
					location = locationManager
							.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
					if (location != null)
					{
						Log.d(TAG,
								"get location from network:"
										+ location.getLatitude() + ","
										+ location.getLongitude());
						return location;
					}

				}

				// 如果没有定位权限或者定位结果失败，则直接返回
				Log.d(TAG,
						"Could not get location from GPS or Cell-id, lack ACCESS_COARSE_LOCATION or ACCESS_COARSE_LOCATION permission?");
			} catch (Exception ex)
			{
				Log.e(TAG, ex.getMessage());
			}
		}

		return null;
	}

	/* 获取APP版本号 */
	public static String getAppVersionCode(Context context) {

		// "Unknown" is kept for a null context or a failed lookup; otherwise the version code as a
		// decimal string.
		String versionCode = UNKNOWN;

		if (context != null) {
			try {
				PackageManager packageManager = context.getPackageManager();
				PackageInfo packInfo = packageManager.getPackageInfo(
						context.getPackageName(), 0);
				versionCode = String.valueOf(packInfo.versionCode);
			} catch (PackageManager.NameNotFoundException e) {
			}
		}
		return versionCode;
	}

	/*
	 * 获取用户时区，出现问题返回默认值
	 * 
	 * @return
	 */
	public static int getTimezoneOffset(Context context)
	{
		int offset = DEFAULT_TIME_ZONE;
		if (context != null)
		{
			try
			{
				// The calendar takes the device's default time zone; the locale only picks
				// calendar conventions.
				Calendar cal = Calendar.getInstance(getUserLocale(context));

				if (cal != null)
				{
					// The raw offset leaves out daylight saving and is divided by 3,600,000 ms per
					// hour with truncation, so +5:30 gives 5 and -3:30 gives -3.
					offset = cal.getTimeZone().getRawOffset() / 3600000;
				}

			} catch (Exception e)
			{
				Log.i(TAG, "error in getTimeZone", e);
			}
		}
		return offset;
	}
	
	public static String[] getNetworkStatus(Context context) {

		// Slot 0 holds the connection label and slot 1 the mobile subtype name; both stay
		// "Unknown" unless Wi-Fi or mobile is connected.
		String[] netState=new String[]{UNKNOWN,UNKNOWN};

		if(context!=null)
		{
		    //判断是否有联网权限
		    boolean permCheck = PackageManager.PERMISSION_GRANTED == context.getPackageManager().checkPermission(Manifest.permission.ACCESS_NETWORK_STATE, context.getPackageName());
		    // Without ACCESS_NETWORK_STATE the connectivity queries below cannot run, so the
		    // all-"Unknown" result is returned.
		    if(!permCheck){
		    	netState[0]=UNKNOWN;
		    	return netState;
		    }

		    ConnectivityManager conManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		    if(conManager == null){
		    	netState[0]=UNKNOWN;
		    	return netState;
		    }

		    NetworkInfo wifiInfo = conManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		    NetworkInfo.State wifi = wifiInfo != null ? wifiInfo.getState() : null;

		    // Wi-Fi is checked first, so when both are connected only "Wi-Fi" is reported and slot
		    // 1 stays "Unknown".
		    if(wifi == NetworkInfo.State.CONNECTED){
		    	netState[0]="Wi-Fi";
		    	return netState;
		    }

		    NetworkInfo mobileInfo = conManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		    NetworkInfo.State mobile = mobileInfo != null ? mobileInfo.getState() : null;

		    if(mobile== NetworkInfo.State.CONNECTED){
		    	netState[0]="2G/3G";
		    	// The subtype name is the platform's label for the mobile technology, such as
		    	// "LTE".
		    	netState[1]= mobileInfo.getSubtypeName();
		    	return netState;
		    }
		}
	    return netState;
	}
	/*
	 * 获得运营商名称
	 * @return 运营商名字,取决于手机设置, 获取出错时返回 UNKNOWN
	 */
	
	public static String getNetworkOperatorName2(Context context) {

		// "Unknown" is kept for a null context or any exception; otherwise the operator name as
		// the telephony service reports it.
		String operatorName = UNKNOWN;
		if (context != null) {
			try {
				TelephonyManager tm = (TelephonyManager) context
						.getSystemService(Context.TELEPHONY_SERVICE);
				operatorName = tm.getNetworkOperatorName();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return operatorName;
	}	
	/*
     * 获取应用程序的名称
     *@param context
     *@return 应用程序的名称, 获取不到时返回空字符串
     */
    public static String getAppLabel(Context context){
    	  String appLabel="";
    	  if(context!=null)
    	  {
    		PackageManager pm = context.getPackageManager(); 
            ApplicationInfo ai=null; 
	        try { 
				// A failed lookup leaves ai null, which yields the empty label below.
				ai = pm.getApplicationInfo(context.getPackageName(), 0); 
	        } catch (PackageManager.NameNotFoundException e) { 
	        } 
	        appLabel=(String)(ai!=null?pm.getApplicationLabel(ai):"");
    	  }
    	  return appLabel;
    }

    /**
	 * Get screen height and width as "height*width"
	 * @param context
	 * @return the resolution, or UNKNOWN on failure
	 */	
	public static String getScreenResolution(Context context)
	{
		try{
			if(context==null)
			{
				return UNKNOWN;
			}
			DisplayMetrics dm = new DisplayMetrics(); 
			WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE); 
			wm.getDefaultDisplay().getMetrics(dm);
			int width=dm.widthPixels; 
			int height=dm.heightPixels;
			// Height comes first and follows the current orientation, so a 1080 by 1920 portrait
			// display gives "1920*1080"; a null context or any exception gives "Unknown".
			String resolution=String.valueOf(height) + "*" + String.valueOf(width);
			return resolution;
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		return UNKNOWN;
	}

}
