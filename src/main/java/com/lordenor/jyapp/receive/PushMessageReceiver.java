package com.lordenor.jyapp.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.d;

import com.lordenor.jyapp.util.Logger;

public class PushMessageReceiver extends BroadcastReceiver {
	private PushListener listener;

	@Override
	public void onReceive(Context context, Intent intent) {
		// Handles only the rebroadcast that MyReceiver sends with action d.u; d.s carries the type
		// and d.r the message.
		if (intent.getAction().equals(d.u)) {
			String type = intent.getStringExtra(d.s);
			String pushMessage = intent.getStringExtra(d.r);
			Logger.getLogger(this).i(
					"type:" + type + " pushMessage:" + pushMessage);
			if (listener != null) {
				listener.onPush(type, pushMessage);
			}
		}

	}

	public interface PushListener {
		public void onPush(String type, String pushMessage);
	}

	public void setPushListener(PushListener listener) {
		this.listener = listener;
	}

}
