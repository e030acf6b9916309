/*
 * Runs a Weibo login through the ShareSDK platform and forwards the result to the app server.
 * Building an instance starts the login at once. SDK callbacks become message codes posted through
 * UIHandler, so handleMessage shows its toasts on the UI thread. When authorization completes, it
 * passes the token, user id, name and gender to ShareUtils.sinaloginRequest.
 */
package com.lordenor.jyapp.util;

import android.os.Handler.Callback;
import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.utils.UIHandler;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.lordenor.jyapp.App;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.listener.OnLoginListener;

import java.util.HashMap;

/**
 * 微博的直接访问登录记录
 * 
 */
public class ThirdSina implements Callback, PlatformActionListener {

	private static final int MSG_USERID_FOUND = 1;
	private static final int MSG_LOGIN = 2;
	private static final int MSG_AUTH_CANCEL = 3;
	private static final int MSG_AUTH_ERROR = 4;
	private static final int MSG_AUTH_COMPLETE = 5;
	private SinaWeibo mSinaWeibo;

	private OnLoginListener listener;

	public ThirdSina() {
		super();
		if (mSinaWeibo == null) {
			mSinaWeibo = new SinaWeibo(App.getAppContext());
		}
		// Login starts inside the constructor, so setOnLoginListener must be called before
		// authorization completes; the listener is read only when MSG_AUTH_COMPLETE is handled.
		login();

	}

	private void login(String plat, String userId, HashMap<String, Object> userInfo) {
		Message msg = new Message();
		msg.what = MSG_LOGIN;
		msg.obj = plat;
		UIHandler.sendMessage(msg, this);
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_USERID_FOUND: {
			ToastUtils.toast(R.string.userid_found);
		}
			break;
		case MSG_LOGIN: {
			ToastUtils.toast(R.string.logining);
		}
			break;
		case MSG_AUTH_CANCEL: {
			ToastUtils.toast(R.string.auth_cancel);
		}
			break;
		case MSG_AUTH_ERROR: {
			ToastUtils.toast(R.string.auth_error);
		}
			break;
		case MSG_AUTH_COMPLETE: {
			ShareUtils.sinaloginRequest(mSinaWeibo.getDb().getToken(), mSinaWeibo.getDb().getUserId(), mSinaWeibo.getDb().getUserName(), mSinaWeibo.getDb().getUserGender(), listener);
		}
			break;
		}
		return false;
	}

	public void login() {
		if (mSinaWeibo != null) {
			// An already valid session only shows the user-id and logging-in toasts; showUser
			// still runs below in both cases.
			if (mSinaWeibo.isValid()) {
				String userId = mSinaWeibo.getDb().getUserId();
				UIHandler.sendEmptyMessage(MSG_USERID_FOUND, this);
				login(mSinaWeibo.getDb().getUserName(), userId, null);
			}
			// 弹出登录界面
			mSinaWeibo.setPlatformActionListener(this);
			mSinaWeibo.SSOSetting(true);
			// Fetching the current user makes the SDK authorize first when needed, and it reports
			// back through onComplete, onCancel or onError.
			mSinaWeibo.showUser(null);
		}
	}

	/** 授权被取消时触发此方法 */
	@Override
	public void onCancel(Platform platform, int action) {
		// Only callbacks for action 8 are turned into messages; others are ignored.
		if (action == 8) {
			UIHandler.sendEmptyMessage(MSG_AUTH_CANCEL, this);
		}
	}

	/** 授权成功时触发此方法 */
	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
		if (action == 8) {
			// Posts the auth-complete message, which starts the server login, and then a
			// logging-in message.
			UIHandler.sendEmptyMessage(MSG_AUTH_COMPLETE, this);
			login(platform.getName(), platform.getDb().getUserId(), res);
		}
	}

	/** 授权出现错误时触发此方法 */
	@Override
	public void onError(Platform platform, int action, Throwable t) {
		if (action == 8) {
			UIHandler.sendEmptyMessage(MSG_AUTH_ERROR, this);
		}
		t.printStackTrace();
	}

	public void setOnLoginListener(OnLoginListener listener) {
		this.listener = listener;
	}
}
