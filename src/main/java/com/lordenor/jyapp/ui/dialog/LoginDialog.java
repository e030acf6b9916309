/*
 * Third-party login chooser offering two providers, with a title showing a reward of money, 20, in
 * red. The constructor casts the context to Activity, so any other kind of context throws
 * ClassCastException. A click creates the chosen ThirdSina or ThirdTencent helper, attaches the
 * login listener if one is set, then dismisses.
 */
package com.lordenor.jyapp.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.lordenor.jyapp.R;
import com.lordenor.jyapp.annotation.ViewClick;
import com.lordenor.jyapp.annotation.util.ViewHelper;
import com.lordenor.jyapp.listener.OnLoginListener;
import com.lordenor.jyapp.util.ThirdSina;
import com.lordenor.jyapp.util.ThirdTencent;

/**
 * 第三方登陆方式
 * 
 */
@ViewClick(ids = { R.id.login_sina, R.id.login_tencent })
public class LoginDialog extends MyDialog implements View.OnClickListener {
	private final Activity activity;
	private int money = 20;
	// Stays null until setLoginListener is called; passing null there installs a callback that
	// does nothing on success or failure.
	private OnLoginListener listener = null;

	public LoginDialog(Context context) {
		this(context, null);
	}

	public LoginDialog(Context context, View.OnClickListener listener) {
		super(context, listener);
		this.activity = (Activity) context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewHelper.init(this);
		initView();
	}

	private void initView() {
		TextView labMessage = (TextView) findViewById(R.id.title);
		// The title's layout text is a format template; with money 20 it receives <font
		// color=#f13641>20</font>.
		labMessage.setText(Html.fromHtml(String.format(labMessage.getText()
				.toString(), "<font color=#f13641>" + money + "</font>")));
	}

	@Override
	public int layoutId() {
		return R.layout.dialog_login;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_sina:
			ThirdSina sina = new ThirdSina();
			if (listener!=null) {
				sina.setOnLoginListener(listener);
			}
			break;

		case R.id.login_tencent:
			ThirdTencent tencent = new ThirdTencent(activity);
			if (listener!=null) {
				tencent.setOnLoginListener(listener);
			}
			break;
		}
		dismiss();
	}
	
	public void setLoginListener(OnLoginListener listener){
		if (listener!=null) {
			this.listener = listener;
		} else {
			this.listener = new OnLoginListener() {
				
				@Override
				public void sucListener() {
				}
				@Override
				public void failListener() {
				}
			};
		}
	}
}
