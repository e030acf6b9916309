/*
 * Runs a caller-supplied Runnable when a broadcast with action "download_complete" arrives; other
 * actions and an unset Runnable are ignored.
 */
package com.lordenor.jyapp.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class StartDownReceiver extends BroadcastReceiver {

	private Runnable runnable;

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("download_complete".equals(intent.getAction())) {
			if (runnable != null) {
				runnable.run();
			}
		}
	}

	public void setStartDownListener(Runnable runnable) {
		this.runnable = runnable;
	}
}
