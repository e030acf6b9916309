package com.lordenor.jyapp.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.d;

import com.lordenor.jyapp.MoreActivity;
import com.lordenor.jyapp.preference.PreferenceManager;
import com.lordenor.jyapp.ui.JokeInfoFragment;
import com.lordenor.jyapp.util.Logger;
import com.lordenor.jyapp.util.PackageUtil;

public class MyReceiver extends BroadcastReceiver {
	private static final String TAG = "JPush";

	// 打印所有的 intent extra 数据
	private static String printBundle(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			if (key.equals(d.v_2)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			} else {
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();

		// Registration, custom message, notification received, notification opened, rich-push
		// callback; any other action is only logged.
		if (d.a_3.equals(intent.getAction())) {
			String regId = bundle.getString(d.k_2);
			Logger.getLogger(this).i("--------regId:" + regId);

		} else if (d.e.equals(intent.getAction())) {
			String message = intent.getStringExtra(d.u);

			// An empty message is dropped. The rebroadcast uses action d.u with extras d.s and
			// d.r, which PushMessageReceiver reads back.
			if (!TextUtils.isEmpty(message)) {
				Intent it = new Intent();
				it.setAction(d.u);
				it.putExtra(d.s,
						intent.getStringExtra(d.s));
				it.putExtra(d.r,
						message);
				context.sendBroadcast(it);
			}
		} else if (d.f.equals(intent.getAction())) {
			// notifications received are not handled
		} else if (d.g.equals(intent.getAction())) {
			// With message push turned off in preferences, an opened notification does nothing.
			if (PreferenceManager.messagePush()) {
				Logger.getLogger(this).i(
						"--------ACTION_NOTIFICATION_OPENED:"
								+ bundle.getString(d.p));
				d.a(context, bundle.getString(d.p));
				// 打开自定义的Activity
				Intent i = new Intent(context, MoreActivity.class);
				i.putExtra("class", JokeInfoFragment.class.getName());
				i.putExtra("isRun", PackageUtil.isRunning());
				i.putExtra("finish", true);
				i.putExtras(bundle);
				// Needed because a receiver's context is not an Activity.
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(i);
			}

		} else if (d.C.equals(intent.getAction())) {
			Log.d(TAG,
					"[MyReceiver] 用户收到到RICH PUSH CALLBACK: "
							+ bundle.getString(d.u));
			Logger.getLogger(this).i(
					"--------[MyReceiver] 用户收到到RICH PUSH CALLBACK: "
							+ bundle.getString(d.u));

		} else {
			Logger.getLogger(this).i(
					"--------[MyReceiver] Unhandled intent - "
							+ intent.getAction());
		}
	}
}
