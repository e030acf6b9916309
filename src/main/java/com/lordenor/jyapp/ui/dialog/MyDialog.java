/*
 * Base for dialogs that share the dialog_bg theme, take their layout from layoutId() and forward
 * clicks to an optional caller listener.
 */
package com.lordenor.jyapp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.lordenor.jyapp.R;
import com.lordenor.jyapp.annotation.util.ViewHelper;

public abstract class MyDialog extends Dialog implements View.OnClickListener {

	private static int theme = R.style.dialog_bg;

	protected View.OnClickListener listener;

	public MyDialog(Context context, View.OnClickListener listener) {
		super(context, theme);
		this.listener = listener;
	}

	public abstract int layoutId();

	@Override
	public void onClick(View v) {
		if (listener != null) {
			listener.onClick(v);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Subclasses must return a valid layout resource; it is applied when the dialog is first
		// created.
		setContentView(layoutId());
	}

	@Override
	public void show() {
		// Dialog.show creates the dialog on first use, so the content view exists before
		// ViewHelper.init runs. This call repeats on every show, not only the first.
		super.show();
		ViewHelper.init(this);
	}

}
