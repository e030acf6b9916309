package com.lordenor.jyapp.util;

import android.content.Context;

/**
 * The newer screens' name for {@link UnitUtils#dip2px}.
 */
public class bn {

	public static int a(Context context, float dp) {
		return UnitUtils.dip2px(context, dp);
	}
}
