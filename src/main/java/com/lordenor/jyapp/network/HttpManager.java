package com.lordenor.jyapp.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.b.b;
import com.lidroid.xutils.c.a.d;
import com.lidroid.xutils.c.c;
import com.lordenor.jyapp.App;

import java.io.File;
import java.util.Map;

/**
 * Sends requests through the xUtils HTTP layer: GET, POST (form), upload (POST with file parts) and
 * file downloads with resume. Callbacks arrive on the main thread.
 */
public class HttpManager {

	/** Told instead of sending, when there is no network. */
	public interface NoNetworkListener {
		void noNetwork();
	}

	/** The message of the failure reported for a request not sent for lack of network. */
	public static final String NO_NETWORK = "no network";

	public static boolean checkNetWork() {
		NetworkInfo info = activeNetwork(App.getAppContext());
		// Must be connected, not just connecting. No active network gives null info, which is read
		// as offline.
		return info != null && info.isConnected();
	}

	public static boolean isWIFI(Context context) {
		NetworkInfo info = activeNetwork(context);
		// Only the active network is asked. With Wi-Fi inactive this gives false even if mobile
		// data is connected.
		return info != null && info.isConnected() && ConnectivityManager.TYPE_WIFI == info.getType();
	}

	private static NetworkInfo activeNetwork(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null service is treated as no network.
		return manager == null ? null : manager.getActiveNetworkInfo();
	}

	public static c<String> get(String url, Map<String, ?> params, d<String> callback, NoNetworkListener listener) {
		return send("GET", url, params, callback, listener);
	}

	public static c<String> post(String url, Map<String, ?> params, d<String> callback, NoNetworkListener listener) {
		return send("POST", url, params, callback, listener);
	}

	/** POST as multipart/form-data: File values of params go as file parts. */
	public static c<String> upload(String url, Map<String, ?> params, d<String> callback) {
		// No listener, so a missing network is reported as the NO_NETWORK failure instead of
		// through a listener.
		return send("POST", url, params, callback, null);
	}

	/**
	 * Without network nothing is sent: the listener is told and null is returned, or without a
	 * listener the returned request fails with {@link #NO_NETWORK}.
	 */
	private static c<String> send(String method, String url, Map<String, ?> params, d<String> callback,
			final NoNetworkListener listener) {
		// The network is checked at call time, on every request.
		if (checkNetWork()) {
			return c.send(method, url, params, callback);
		}
		if (listener == null) {
			return c.failed(callback, new b(0, NO_NETWORK, null));
		}
		// Posted to the main looper even when send runs there, so noNetwork runs after send has
		// returned null, never inside the caller's own call.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.noNetwork();
			}
		});
		// With no network and a listener, there is no request to keep or cancel. Callers passing a
		// listener must accept null.
		return null;
	}

	/**
	 * Downloads url into targetPath. Bytes already in the file are kept and the rest is asked for
	 * (Range), so a stopped download resumes when started again on the same path.
	 */
	public static c<File> down(String url, String targetPath, d<File> callback) {
		// Checked only when the download starts.
		if (!checkNetWork()) {
			return c.failed(callback, new b(0, NO_NETWORK, null));
		}
		return c.download(url, targetPath, callback);
	}
}
