/*
 * Stand-in for the Baidu app-offers (points wall) SDK: holds the wall's user and points listener. No offer
 * can be installed here, so points never change and the listener is not called.
 */
package com.baidu.mobads.appoffers;

import android.content.Context;

public class OffersManager {
	private static String userName;
	private static PointsUpdateListener pointsListener;

	public static void setUserName(Context context, String name) {
		userName = name;
	}

	public static void setPointsUpdateListener(Context context, PointsUpdateListener listener) {
		pointsListener = listener;
	}
}
