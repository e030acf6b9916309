/*
 * Requests the joke with id 186626 through NetWorkManager and logs either the failure message or
 * the response. The test makes no assertion, so it fails only if the call itself throws.
 */
package com.lordenor.jyapp.test;

import android.test.AndroidTestCase;
import android.util.Log;

import com.lidroid.xutils.b.b;
import com.lidroid.xutils.c.h;
import com.lordenor.jyapp.network.NetWorkManager;
import com.lordenor.jyapp.network.SimpleRequestCallback;

public class NetWorkTest extends AndroidTestCase {
	protected static final String TAG = "NetWorkTest";

	public void testGetJokeInfoById() {
		NetWorkManager.getJokeInfoById(186626, new SimpleRequestCallback<String>() {

			@Override
			public void onFailure(b error, String msg) {
				super.onFailure(error, msg);
				Log.i(TAG, "info:" + msg);
			}

			@Override
			public void onSuccess(h<String> responseInfo) {
				super.onSuccess(responseInfo);
				Log.i(TAG, "info:" + responseInfo);
			}
		});
	}
}
