package com.lordenor.jyapp.share.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.lordenor.jyapp.App;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.model.ShareInfo;
import com.lordenor.jyapp.share.listener.AuthListener;
import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

/**
 * Shares to QQ through the Tencent SDK. Modes: 4 Qzone, 5 a QQ chat. The QQ client answers through
 * the calling activity's onActivityResult, which must be handed to {@link #onActivityResult}; the
 * answer then goes to the listener set with {@link #setAuthListener}.
 */
public class TencentImpl {

	private final Tencent tencent;
	private AuthListener authListener;
	private Runnable onDone;

	/**
	 * One listener serves both the share calls and onActivityResult, so an answer arriving by
	 * either path reaches authListener and onDone.
	 */
	private final IUiListener uiListener = new IUiListener() {
		@Override
		public void onComplete(Object response) {
			// onDone is taken and cleared before the listener runs, so a second completion for the
			// same share cannot run it twice.
			Runnable done = onDone;
			onDone = null;
			if (authListener != null) {
				authListener.onComplete(response);
			}
			if (done != null) {
				done.run();
			}
		}

		@Override
		public void onError(UiError e) {
			// An error or a cancel drops onDone, so it runs only for a completed share.
			onDone = null;
			if (authListener != null) {
				authListener.onFail(false, new Exception(e.errorDetail));
			}
		}

		@Override
		public void onCancel() {
			onDone = null;
			if (authListener != null) {
				authListener.onFail(true, null);
			}
		}
	};

	/**
	 * The SDK instance is bound to this app id; AuthorizeManager keeps one handler per app id.
	 */
	public TencentImpl(Context context, String appId) {
		this.tencent = Tencent.createInstance(appId, context);
	}

	public void setAuthListener(AuthListener listener) {
		this.authListener = listener;
	}

	/**
	 * @param onDone
	 *            run after the listener when QQ reports the share done; may be null
	 */
	public void share(Activity activity, int mode, ShareInfo info, Runnable onDone) {
		// Replaces the onDone of any share still waiting for an answer; only the latest share's
		// callback can run.
		this.onDone = onDone;
		Bundle params = new Bundle();
		// Every mode other than 4 goes to a QQ chat, not only 5.
		if (4 == mode) {
			params.putInt(QzoneShare.SHARE_TO_QZONE_KEY_TYPE, QzoneShare.SHARE_TO_QZONE_TYPE_IMAGE_TEXT);
			params.putString(QzoneShare.SHARE_TO_QQ_TITLE, info.title);
			params.putString(QzoneShare.SHARE_TO_QQ_SUMMARY, info.description);
			params.putString(QzoneShare.SHARE_TO_QQ_TARGET_URL, info.url);
			// Qzone takes a list of image URLs; with no thumb an empty list is sent.
			ArrayList<String> images = new ArrayList<String>();
			if (!TextUtils.isEmpty(info.thumb)) {
				images.add(info.thumb);
			}
			params.putStringArrayList(QzoneShare.SHARE_TO_QQ_IMAGE_URL, images);
			tencent.shareToQzone(activity, params, uiListener);
		} else {
			params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
			params.putString(QQShare.SHARE_TO_QQ_TITLE, info.title);
			params.putString(QQShare.SHARE_TO_QQ_SUMMARY, info.description);
			params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, info.url);
			if (!TextUtils.isEmpty(info.thumb)) {
				params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, info.thumb);
			}
			params.putString(QQShare.SHARE_TO_QQ_APP_NAME, App.a(R.string.app_name));
			tencent.shareToQQ(activity, params, uiListener);
		}
	}

	/** Hands the QQ client's answer on to the listener. */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Tencent.onActivityResultData(requestCode, resultCode, data, uiListener);
	}
}
