/*
 * Dialog for choosing how to get a picture, with shoot and pick buttons. ViewHelper.init runs in
 * onCreate and again on every show. Any click is passed to MyDialog's onClick before the dialog
 * dismisses itself.
 */
package com.lordenor.jyapp.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.lordenor.jyapp.R;
import com.lordenor.jyapp.annotation.ViewClick;
import com.lordenor.jyapp.annotation.util.ViewHelper;

/**
 * @说明：选择图片方式
 */
@ViewClick(ids = { R.id.shoot, R.id.chosePic })
public class ChoosePicDialog extends MyDialog {

	public ChoosePicDialog(Context context, View.OnClickListener listener) {
		super(context, listener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewHelper.init(this);

	}

	@Override
	public int layoutId() {
		return R.layout.dialog_chose_pic;
	}

	@Override
	public void show() {
		super.show();
		ViewHelper.init(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		dismiss();
	}
}
