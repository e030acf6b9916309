/*
 * Handles JPush broadcasts: it logs the registration id, rebroadcasts custom messages for in-app
 * listeners, and on a tapped notification opens MoreActivity showing JokeInfoFragment when push is
 * enabled in preferences. Received notifications are ignored and the rest are only logged.
 */
package com.lordenor.jyapp.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.lordenor.jyapp.MoreActivity;
import com.lordenor.jyapp.preference.PreferenceManager;
import com.lordenor.jyapp.ui.JokeInfoFragment;
import com.lordenor.jyapp.util.Logger;
import com.lordenor.jyapp.util.PackageUtil;

public class MyReceiver extends BroadcastReceiver {
	/**
	 * Log tag used for the rich-push callback message.
	 */
	private static final String TAG = "JPush";

	// 打印所有的 intent extra 数据
	private static String printBundle(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			} else {
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The registration, notification-opened and rich-push branches read their values from this
		// bundle.
		Bundle bundle = intent.getExtras();

		// Each check calls equals on the constant, so a null action falls through to the final
		// logging branch.
		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
			Logger.getLogger(this).i("--------regId:" + regId);

		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			// The custom payload is read from EXTRA_EXTRA and passed on as EXTRA_MESSAGE in the
			// rebroadcast.
			String message = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);

			// An empty message is dropped. The rebroadcast uses action EXTRA_EXTRA with extras
			// EXTRA_CONTENT_TYPE and EXTRA_MESSAGE, which PushMessageReceiver reads back.
			if (!TextUtils.isEmpty(message)) {
				Intent it = new Intent();
				it.setAction(JPushInterface.EXTRA_EXTRA);
				it.putExtra(JPushInterface.EXTRA_CONTENT_TYPE,
						intent.getStringExtra(JPushInterface.EXTRA_CONTENT_TYPE));
				it.putExtra(JPushInterface.EXTRA_MESSAGE,
						message);
				context.sendBroadcast(it);
			}
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			// notifications received are not handled
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			// When the messagePush preference is off, a tap is neither reported nor opens
			// anything.
			if (PreferenceManager.messagePush()) {
				Logger.getLogger(this).i(
						"--------ACTION_NOTIFICATION_OPENED:"
								+ bundle.getString(JPushInterface.EXTRA_MSG_ID));
				// Reports the open back to JPush using the message id from the extras.
				JPushInterface.reportNotificationOpened(context, bundle.getString(JPushInterface.EXTRA_MSG_ID));
				// 打开自定义的Activity
				Intent i = new Intent(context, MoreActivity.class);
				// "class" gives the fragment to show, "isRun" carries PackageUtil.isRunning(),
				// "finish" is true, and the push extras are copied in after them.
				i.putExtra("class", JokeInfoFragment.class.getName());
				i.putExtra("isRun", PackageUtil.isRunning());
				i.putExtra("finish", true);
				i.putExtras(bundle);
				// NEW_TASK is needed because the activity is started from a receiver context, not
				// from an activity.
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(i);
			}

		} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
			Log.d(TAG,
					"[MyReceiver] 用户收到到RICH PUSH CALLBACK: "
							+ bundle.getString(JPushInterface.EXTRA_EXTRA));
			Logger.getLogger(this).i(
					"--------[MyReceiver] 用户收到到RICH PUSH CALLBACK: "
							+ bundle.getString(JPushInterface.EXTRA_EXTRA));

		} else {
			Logger.getLogger(this).i(
					"--------[MyReceiver] Unhandled intent - "
							+ intent.getAction());
		}
	}
}
