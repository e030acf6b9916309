package com.lordenor.jyapp.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lordenor.jyapp.MoreActivity;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.ui.UserInfoFragment;

/**
 * 完善资料: a gift is sent to the phone, QQ and address of the profile, so an exchange asks for
 * them first. OK opens the profile (UserInfoFragment).
 */
public class UserInfoDialog extends Dialog implements View.OnClickListener {

	/**
	 * Kept to test for an Activity when OK is tapped.
	 */
	private Context context;

	public UserInfoDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	/** The text above the buttons. */
	String getMessage() {
		return context.getString(R.string.points_userinfo);
	}

	private void initView() {
		((TextView) findViewById(R.id.message)).setText(getMessage());
		Button btnOK = (Button) findViewById(R.id.btn_ok);
		btnOK.setOnClickListener(this);
		Button btnCancel = (Button) findViewById(R.id.btn_cancel);
		btnCancel.setOnClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_userinfo);
		initView();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_ok:
			// MoreActivity.toActivity needs an Activity; with any other Context, OK only closes
			// the dialog.
			if (context instanceof Activity) {
				MoreActivity.toActivity((Activity) context, UserInfoFragment.class, null);
			}
			dismiss();
			break;
		case R.id.btn_cancel:
			dismiss();
			break;
		}
	}
}
