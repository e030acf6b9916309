/*
 * Nickname change dialog built on MyDialog: it supplies the layout, binds views through ViewHelper
 * and splits the two @ViewClick buttons. Close dismisses here, while confirm is handed to
 * MyDialog's onClick.
 */
package com.lordenor.jyapp.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.lordenor.jyapp.R;
import com.lordenor.jyapp.annotation.ViewClick;
import com.lordenor.jyapp.annotation.util.ViewHelper;

/**
 * 修改昵称
 * 
 */
@ViewClick(ids = { R.id.btn_confirm, R.id.btn_close })
public class ChangeNameDialog extends MyDialog {

	public ChangeNameDialog(Context context, View.OnClickListener listener) {
		super(context, listener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewHelper.init(this);
	}

	@Override
	public int layoutId() {
		return R.layout.dialog_change_name;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btn_close:
			dismiss();
			break;
		case R.id.btn_confirm:
			super.onClick(v);
			break;
		}
	}
}
