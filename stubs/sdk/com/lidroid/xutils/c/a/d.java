// Stand-in for xUtils 2.x com.lidroid.xutils.http.callback.RequestCallBack<T> (obfuscated name c.a.d).
// Every method is called on the main looper.
package com.lidroid.xutils.c.a;

import com.lidroid.xutils.b.b;
import com.lidroid.xutils.c.h;

public abstract class d<T> {

	public void onStart() {
	}

	public void onStopped() {
	}

	public void onLoading(long total, long current, boolean isUploading) {
	}

	public abstract void onSuccess(h<T> responseInfo);

	/** error is null when the request was given up by its caller (see JokeUtils). */
	public abstract void onFailure(b error, String msg);
}
