/*
 * Stand-in for the Tencent QQ connect SDK: the signed-in user's profile, with no network. getUserInfo answers
 * onComplete with {"ret":0,"nickname":..,"gender":..,"figureurl_qq_2":""} (nickname from the open id), or
 * onCancel when the session is not signed in. Answers are posted to the main looper.
 */
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {
	private final QQToken token;

	public UserInfo(Context context, QQToken token) {
		this.token = token;
	}

	public void getUserInfo(final IUiListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				String openId = token.getOpenId();
				if (!token.isSessionValid()) {
					listener.onCancel();
					return;
				}
				JSONObject res = new JSONObject();
				try {
					res.put("ret", 0);
					res.put("msg", "");
					res.put("nickname", "QQ user " + openId.substring(0, 6));
					res.put("gender", "");
					res.put("figureurl_qq_2", "");
				} catch (JSONException e) {
					throw new IllegalStateException(e);
				}
				listener.onComplete(res);
			}
		});
	}
}
