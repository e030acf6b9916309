/*
 * Error notice that closes itself. Three seconds after show it starts AnimationUtils' alpha
 * animation on the window's decor view with arguments 1, 0 and 1000, then calls dismiss right
 * away. The close button dismisses it sooner.
 */
package com.lordenor.jyapp.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.lordenor.jyapp.R;
import com.lordenor.jyapp.anim.AnimationUtils;
import com.lordenor.jyapp.annotation.ViewClick;
import com.lordenor.jyapp.annotation.util.ViewHelper;

@ViewClick(ids = R.id.btn_close)
public class ErrorDialog extends MyDialog {

	public ErrorDialog(Context context) {
		super(context, null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewHelper.init(this);
	}

	@Override
	public int layoutId() {
		return R.layout.layout_error;
	}

	@Override
	public void show() {
		super.show();
		// new Handler() binds to the looper of the thread calling show, so show must run on a
		// thread that has one.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				AnimationUtils.startAlphaAnimation(getWindow().getDecorView(), 1, 0, 1000);
				dismiss();
			}
		}, 3000);
	}

	@Override
	public void onClick(View v) {
		dismiss();
	}
}
