/*
 * Runs a QQ login through the Tencent SDK and passes the profile to the app server. The
 * constructor creates an SDK instance for the given activity; it starts a login, or with a valid
 * session fetches the user info at once. A completed login also leads to updateUserInfo, whose
 * listener sends the open id, nickname and gender to ShareUtils.tencentloginRequest.
 */
package com.lordenor.jyapp.util;

import android.app.Activity;

import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.listener.OnLoginListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 腾讯的直接访问登录记录
 * 
 */
public class ThirdTencent {

	OnLoginListener listener;
	Tencent mTencent;
	private Activity paramActivity;

	public ThirdTencent(Activity paramActivity) {
		super();
		this.paramActivity = paramActivity;
		if (mTencent == null) {
			mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", paramActivity);
		}
		// loginListener and iUiListener are field initializers, so they are already assigned when
		// isLogin runs here, even though they appear later in the class.
		isLogin();
	}

	private void isLogin() {
		if (!mTencent.isSessionValid()) {
			mTencent.login(paramActivity, "all", loginListener);
		} else {
			updateUserInfo();
		}
	}

	IUiListener loginListener = new BaseUiListener() {
		@Override
		protected void doComplete(JSONObject values) {
			updateUserInfo();
		}
	};

	final void updateUserInfo() {
		if (mTencent != null && mTencent.isSessionValid()) {
			UserInfo info = new UserInfo(paramActivity, mTencent.getQQToken());
			info.getUserInfo(iUiListener);
		}
	}

	IUiListener iUiListener = new IUiListener() {

		@Override
		public void onError(UiError e) {
			ToastUtils.toast(R.string.auth_error);
		}

		@Override
		public void onComplete(final Object response) {
			try {
				JSONObject json = (JSONObject) response;
				if (json != null) {

					// Only ret 0 counts as success; any other value ends silently, with no toast
					// and no server call.
					if (json.getInt("ret") == 0) {
						ToastUtils.toast(R.string.logining);

						ShareUtils.tencentloginRequest(mTencent.getQQToken().getOpenId(), json.getString("nickname"), json.getString("gender"),
								listener);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// A missing nickname or gender key lands here and shows the auth error with the
				// exception appended.
				ToastUtils.toast(R.string.auth_error, "," + e);
			}
		}

		@Override
		public void onCancel() {
			ToastUtils.toast(R.string.auth_cancel);
		}
	};

	class BaseUiListener implements IUiListener {

		/**
		 * Hook for subclasses, reached only with a non-null, non-empty JSON response.
		 */
		protected void doComplete(JSONObject values) {

		}

		@Override
		public void onCancel() {
			ToastUtils.toast(R.string.auth_cancel);
		}

		@Override
		public void onError(UiError e) {
			ToastUtils.toast(R.string.auth_error);
		}

		@Override
		public void onComplete(Object response) {
			if (null == response) {
				ToastUtils.toast(R.string.auth_error);
				return;
			}
			JSONObject jsonResponse = (JSONObject) response;
			// An empty JSON object is treated as a failed authorization.
			if (null != jsonResponse && jsonResponse.length() == 0) {
				ToastUtils.toast(R.string.auth_error);
				return;
			}
			doComplete((JSONObject) response);
		}

	}

	public void setOnLoginListener(OnLoginListener listener) {
		this.listener = listener;
	}
}
