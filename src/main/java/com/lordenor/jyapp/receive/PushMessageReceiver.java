/*
 * Receives the in-app rebroadcast of a custom push message and passes its content type and text to
 * the registered PushListener, if any.
 */
package com.lordenor.jyapp.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.lordenor.jyapp.util.Logger;

public class PushMessageReceiver extends BroadcastReceiver {
	private PushListener listener;

	@Override
	public void onReceive(Context context, Intent intent) {
		// Handles only the rebroadcast that MyReceiver sends with action EXTRA_EXTRA; EXTRA_CONTENT_TYPE
		// carries the type and EXTRA_MESSAGE the message.
		if (intent.getAction().equals(JPushInterface.EXTRA_EXTRA)) {
			String type = intent.getStringExtra(JPushInterface.EXTRA_CONTENT_TYPE);
			String pushMessage = intent.getStringExtra(JPushInterface.EXTRA_MESSAGE);
			Logger.getLogger(this).i(
					"type:" + type + " pushMessage:" + pushMessage);
			// Without a listener the message is only logged and dropped.
			if (listener != null) {
				listener.onPush(type, pushMessage);
			}
		}

	}

	/**
	 * Callback for rebroadcast messages; either argument is null when its extra is missing.
	 */
	public interface PushListener {
		public void onPush(String type, String pushMessage);
	}

	public void setPushListener(PushListener listener) {
		this.listener = listener;
	}

}
