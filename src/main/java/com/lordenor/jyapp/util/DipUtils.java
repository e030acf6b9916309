package com.lordenor.jyapp.util;

import android.content.Context;

/**
 * The newer screens' name for {@link UnitUtils#dip2px}.
 */
public class DipUtils {

	public static int dip2px(Context context, float dp) {
		// Takes fractional dp, unlike DensityUtil.dipToPx.
		return UnitUtils.dip2px(context, dp);
	}
}
