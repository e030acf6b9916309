package com.lordenor.jyapp.provider;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;

/**
 * The app's one event bus. Events are delivered on the main thread, whichever thread posts them.
 */
public class BusProvider {

	private static final Bus BUS = new Bus();
	/**
	 * A default Otto Bus rejects posts made off the main thread, so post() hands those to this
	 * handler.
	 */
	private static final Handler MAIN = new Handler(Looper.getMainLooper());

	private BusProvider() {
	}

	public static void regist(Object object) {
		BUS.register(object);
	}

	/** Tolerates an object that was never registered or is already gone. */
	public static void unregist(Object object) {
		try {
			// Otto throws IllegalArgumentException for an object that is not registered.
			BUS.unregister(object);
		} catch (IllegalArgumentException e) {
			// not registered
		}
	}

	public static void post(final Object event) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			BUS.post(event);
		} else {
			// Posts made off the main thread arrive after post() returns, in the order they were
			// posted.
			MAIN.post(new Runnable() {
				@Override
				public void run() {
					BUS.post(event);
				}
			});
		}
	}
}
