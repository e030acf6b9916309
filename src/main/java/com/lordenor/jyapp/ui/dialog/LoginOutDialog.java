/*
 * Logout confirmation dialog. Only the constructor that takes a View.OnClickListener stores one;
 * with the other two constructors, OK just dismisses. Every click dismisses, and OK first forwards
 * the view to the listener.
 */
package com.lordenor.jyapp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.lordenor.jyapp.R;
import com.lordenor.jyapp.annotation.ViewClick;
import com.lordenor.jyapp.annotation.util.ViewHelper;

/**
 * 退出登陆dialog
 * 
 */
@ViewClick(ids = { R.id.login_out_ok, R.id.login_out_cancel })
public class LoginOutDialog extends Dialog implements View.OnClickListener {
	private View.OnClickListener listener;

	public LoginOutDialog(Context paramContext, int themeResId) {
		super(paramContext, themeResId);
	}

	public LoginOutDialog(Context paramContext, boolean flag,
			DialogInterface.OnCancelListener listener) {
		super(paramContext, flag, listener);
	}

	public LoginOutDialog(Context paramContext, View.OnClickListener listener) {
		super(paramContext);
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The no-title feature must be requested before setContentView adds content, or the
		// platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_login_out);
		ViewHelper.init(this);
	}

	@Override
	public void onClick(View v) {
		if (R.id.login_out_ok == v.getId()) {
			if (listener != null) {
				listener.onClick(v);
			}
		}
		dismiss();
	}
}
