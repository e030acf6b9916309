/*
 * Stand-in for the Tencent QQ connect SDK: login signs in with no QQ client and no network and answers
 * onComplete with the session ({"ret":0,"openid":..,"access_token":..}), or onCancel when there is no
 * activity to sign in from. A share answers onComplete ({"ret":0}), or onCancel when there is no activity or
 * the params carry no page to share; onActivityResultData finds no answer left to hand on, since the answer
 * was already posted. Answers are posted to the main looper, after the call returns.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
	private final QQToken token;

	private Tencent(QQToken token) {
		this.token = token;
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(QQToken.of(appId));
	}

	public boolean isSessionValid() {
		return token.isSessionValid();
	}

	public QQToken getQQToken() {
		return token;
	}

	public int login(final Activity activity, String scope, final IUiListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (activity == null) {
					listener.onCancel();
					return;
				}
				token.signIn();
				JSONObject res = new JSONObject();
				try {
					res.put("ret", 0);
					res.put("openid", token.getOpenId());
					res.put("access_token", token.getAccessToken());
					// expires_in is only reported; the session never expires here and stays valid
					// until logout.
					res.put("expires_in", 7776000);
				} catch (JSONException e) {
					throw new IllegalStateException(e);
				}
				listener.onComplete(res);
			}
		});
		return 0;
	}

	public void logout(Context context) {
		token.signOut();
	}

	public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
		share(activity, params, listener);
	}

	public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
		share(activity, params, listener);
	}

	private void share(final Activity activity, final Bundle params, final IUiListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (activity == null || params == null || TextUtils.isEmpty(params.getString("targetUrl"))) {
					listener.onCancel();
					return;
				}
				JSONObject res = new JSONObject();
				try {
					res.put("ret", 0);
				} catch (JSONException e) {
					throw new IllegalStateException(e);
				}
				listener.onComplete(res);
			}
		});
	}

	public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
		return false;
	}
}
