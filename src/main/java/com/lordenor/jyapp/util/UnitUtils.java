/*
 * Converts between dp, sp and pixels using the context's display metrics, and reads the device
 * identifier only when phone-state permission is granted.
 */
package com.lordenor.jyapp.util;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.TypedValue;

public class UnitUtils
{

	public static int dip2px(Context context, float dipValue)
	{
		// A null context yields -1 rather than a size.
		if (context == null)
		{
			return -1;
		}
		// The cast truncates, e.g. 1.5 dp at density 1.5 gives 2.25 and returns 2.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, context.getResources().getDisplayMetrics());
	}

	public static String getIMEI(Context context)
	{
		String deviceId = null;
		
		TelephonyManager phone = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// 0 equals PackageManager.PERMISSION_GRANTED; any other result leaves deviceId null.
		int permission = context.getPackageManager().checkPermission("android.permission.READ_PHONE_STATE", context.getPackageName());
		if (permission == 0)
		{
			deviceId = phone.getDeviceId();
		}

		return deviceId;
	}

	public static int px2dip(Context context, float pxValue)
	{
		if (context == null)
		{
			return -1;
		}
		// Divides by the display density; the result is truncated to int.
		return (int) (pxValue / context.getResources().getDisplayMetrics().density);
	}

	//根据手机的分辨率从 px 的单位 转成为 sp
	public static float px2sp(Context context,float pxValue){
		// scaledDensity includes the user's font scale, e.g. 36 px at scaledDensity 3.0 gives 12.0
		// sp.
		final float scale = context.getResources().getDisplayMetrics().scaledDensity;
			return pxValue/scale;
	
	}
	public static int sp2px(Context context, float pxValue)
	{
		if (context == null)
		{
			return -1;
		}
		// pxValue is read as an sp amount, e.g. 10 sp at scaledDensity 2 yields 20 px, with
		// fractions truncated.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, pxValue,context.getResources().getDisplayMetrics());
	}
}
