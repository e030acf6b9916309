/*
 * Classifies the active network as mobile, Wi-Fi or none on each CONNECTIVITY_ACTION broadcast and
 * keeps the result in static fields. It calls the listener only when the device goes from no
 * network to a connection or back, and isWifi reads the stored status.
 */
package com.lordenor.jyapp.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lordenor.jyapp.listener.NetWorkListener;

/**
 * 网络状态变化监听类
 */
public class NetStatusReceiver extends BroadcastReceiver {

	public static int status;
	/**
	 * 0 means no broadcast handled yet; the first broadcast seeds it with the current status, so
	 * that broadcast never reports a change.
	 */
	public static int lastStatus = 0;

	public static final int NO_WORK = 10;// 无网络
	public static final int MOBILE = 11;// 是移动网络
	public static final int WIFI = 12;// 是无线网

	public static final String MOBILE_INFO = "MOBILE";
	public static final String WIFI_INFO = "WIFI";
	public static final String NONE = "none";

	private NetWorkListener listener;

	/**
	 * True only after a broadcast found Wi-Fi; before any broadcast status is 0.
	 */
	public static boolean isWifi() {
		if (WIFI == status) {
			return true;
		}
		return false;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		if (intent.getAction()
				.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
			ConnectivityManager manager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = manager.getActiveNetworkInfo();
			status = NO_WORK;
			if (networkInfo != null && networkInfo.isAvailable()) {
				// Type names other than MOBILE and WIFI, such as ETHERNET, count as no network.
				String name = networkInfo.getTypeName();
				if (MOBILE_INFO.equals(name)) {
					status = MOBILE;

				} else if (WIFI_INFO.equals(name)) {
					status = WIFI;
				} else {
					status = NO_WORK;
				}
			} else {
				status = NO_WORK;
			}
			if (lastStatus == 0) {
				lastStatus = status;
			}
			boolean isChange = false;

			// only switches between no network and a connection count as a change
			if (lastStatus == NO_WORK && (status == MOBILE || status == WIFI)) {
				isChange = true;
			} else if (status == NO_WORK
					&& (lastStatus == MOBILE || lastStatus == WIFI)) {
				isChange = true;
			}
			// A switch between MOBILE and WIFI is not reported; for example lastStatus NO_WORK
			// (10) and status WIFI (12) calls netWorkChange(12).
			if (listener != null && lastStatus != status && isChange) {
				listener.netWorkChange(status);
			}
			// Updated even when no listener is set.
			lastStatus = status;

		}
	}

	public void setNetListener(NetWorkListener listener) {
		this.listener = listener;
	}

}
