/*
 * Stand-in for the Tencent QQ connect SDK: login signs in with no QQ client and no network and answers
 * onComplete with the session ({"ret":0,"openid":..,"access_token":..}), or onCancel when there is no
 * activity to sign in from. Answers are posted to the main looper, after the call returns.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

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
}
