/*
 * Stand-in for the Baidu app-offers (points wall) SDK: holds the wall's user and points listener. An offer
 * installed from the wall (OffersView) credits its points to that user: the listener hears
 * onPointsUpdateSuccess(points credited), or onPointsUpdateFailed when no user is set. Answers are posted
 * to the main looper.
 */
package com.baidu.mobads.appoffers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class OffersManager {
	private static String userName;
	private static PointsUpdateListener pointsListener;

	public static void setUserName(Context context, String name) {
		userName = name;
	}

	public static void setPointsUpdateListener(Context context, PointsUpdateListener listener) {
		pointsListener = listener;
	}

	/** An offer of the wall was installed: its points go to the wall's user. */
	static void offerInstalled(final int points) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				PointsUpdateListener listener = pointsListener;
				if (listener == null) {
					return;
				}
				if (userName == null) {
					listener.onPointsUpdateFailed("no user");
				} else {
					listener.onPointsUpdateSuccess(points);
				}
			}
		});
	}
}
