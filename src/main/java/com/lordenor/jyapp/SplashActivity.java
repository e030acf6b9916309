package com.lordenor.jyapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The launcher: opens MainActivity, which shows the splash, with the extras it was started with.
 */
public class SplashActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = new Intent(this, MainActivity.class);
		Bundle extras = getIntent().getExtras();
		// A plain launch has no extras; after a crash they carry "strace".
		if (extras != null) {
			intent.putExtras(extras);
		}
		startActivity(intent);
		// No animation, so the hop from launcher to MainActivity is not seen.
		overridePendingTransition(0, 0);
		finish();
	}
}
