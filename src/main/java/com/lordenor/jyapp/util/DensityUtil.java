package com.lordenor.jyapp.util;

import android.content.Context;

/**
 * dp to px; the work is done by {@link UnitUtils#dip2px}.
 */
public class DensityUtil {

	public static int dipToPx(Context context, int dp) {
		// Same result as UnitUtils.dip2px for the same dp.
		return UnitUtils.dip2px(context, dp);
	}
}
