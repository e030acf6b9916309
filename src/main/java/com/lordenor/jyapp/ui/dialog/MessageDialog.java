/*
 * Shows a message with OK and Cancel buttons on top of MyDialog. Only OK is passed to the caller's
 * listener, and either button closes the dialog.
 */
package com.lordenor.jyapp.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lordenor.jyapp.R;
import com.lordenor.jyapp.annotation.ID;
import com.lordenor.jyapp.annotation.ViewClick;
import com.lordenor.jyapp.annotation.util.ViewHelper;

@ViewClick(ids = { R.id.btn_cancel, R.id.btn_ok })
public class MessageDialog extends MyDialog {
	private final String msg;
	@ID(id = R.id.textView)
	private TextView textView;

	public MessageDialog(Context context, String msg, View.OnClickListener listener) {
		super(context, listener);
		this.msg = msg;
	}

	@Override
	public int layoutId() {
		return R.layout.popup_layout;
	}

	@Override
	public void onClick(View v) {
		// Cancel never reaches the listener, and a null listener makes OK act like Cancel.
		if (listener != null && R.id.btn_ok == v.getId()) {
			listener.onClick(v);
		}
		dismiss();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewHelper.init(this);
		// textView has no assignment in this class, so it depends on ViewHelper.init having run on
		// the line above.
		textView.setText(msg);
	}
}
