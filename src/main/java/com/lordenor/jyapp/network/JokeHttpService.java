/*
 * Posts a comment, or a reply to an existing comment, on a joke and turns the server's JSON status
 * into a callback or a toast. A user who is not logged in is sent to writerCallback instead, and
 * no request is made. A null joke ends the call silently. The joke is handed to ShareOrLoginUtil
 * before the request is built.
 */
package com.lordenor.jyapp.network;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;

import com.lidroid.xutils.c.h;
import com.lordenor.jyapp.App;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.model.ReviewInfo.Comment;
import com.lordenor.jyapp.model.TextJoke;
import com.lordenor.jyapp.preference.ErrorState;
import com.lordenor.jyapp.preference.PreferenceManager;
import com.lordenor.jyapp.util.JsonUtils;
import com.lordenor.jyapp.util.Logger;
import com.lordenor.jyapp.util.ShareOrLoginUtil;
import com.lordenor.jyapp.util.ToastUtils;

import java.util.HashMap;

public class JokeHttpService {

	public static void requestComment(final Comment comment,
			final Activity mActivity, final Editable mEditText,
			final TextJoke mTextJoke, final Runnable mRunnable,
			final Runnable writerCallback) {

		if (!App.isLogin()) {
			if (writerCallback != null) {
				writerCallback.run();
			}
			return;
		}

		if (mTextJoke == null) {
			return;
		}

		ShareOrLoginUtil.setTextJoke(mTextJoke);

		SimpleRequestCallback<String> callback = new SimpleRequestCallback<String>(
				true) {

			@Override
			public void onSuccess(h<String> result) {
				super.onSuccess(result);
				String content = result.a;
				if (TextUtils.isEmpty(content)) {
					ToastUtils.toast(R.string.request_fail);
					return;
				}
				HashMap<String, Object> mMap = JsonUtils.fromJson(content);
				if (mMap == null || mMap.get("status") == null) {
					ToastUtils.toast(R.string.request_fail);
					return;
				}

				// Status 1 runs mRunnable, and each of the two ErrorState codes shows its own
				// toast. Any other status falls through with no message.
				Integer status = Integer.valueOf(mMap.get("status").toString());
				Logger.getLogger(this).i("status:" + status);
				switch (status) {
				case 1:
					if (mRunnable != null) {
						mRunnable.run();
					}
					return;
				case ErrorState.ERROR_MAXID:
					ToastUtils.toast(R.string.user_comment_restricted);
					return;
				case ErrorState.NO_DATE:
					ToastUtils.toast(R.string.comment_empty_info);
					return;
				}
			}

		};

		String reply = null;
		if (comment != null) {
			// A reply sends the parent's reply value, a comma, then its id; reply "7" and id "9"
			// give "7,9". A null comment sends a null reply.
			reply = comment.reply + "," + comment.id;
		}
		String content = mEditText.toString().trim();

		NetWorkManager.getJokeInfoComment(mTextJoke, reply, content, callback);

	}
	
	
}
