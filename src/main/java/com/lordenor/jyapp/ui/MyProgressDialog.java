/*
 * A dialog that shows one message line from the dialog_progress layout, and that message can be
 * set before or after the dialog is created. The text lives in titleId, and onCreate copies it
 * into the view. The show and dismiss calls both pass through SafeRunner.run.
 */
package com.lordenor.jyapp.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.widget.TextView;

import com.lordenor.jyapp.R;
import com.lordenor.jyapp.util.SafeRunner;

public class MyProgressDialog extends AlertDialog {
	private TextView titleView;
	private String titleId;

	public MyProgressDialog(Context context) {
		// The cast-free null resolves to the String constructor, because an int parameter cannot
		// take null, so the message starts out null.
		this(context, null);
	}

	public MyProgressDialog(Context context, @StringRes int titleId) {
		// Only this constructor applies the R.style.dialog theme; the String constructor uses the
		// default theme.
		super(context, R.style.dialog);
		this.titleId = context.getString(titleId);
	}

	public MyProgressDialog(Context context, String title) {
		super(context);
		this.titleId = title;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_progress);
		// Touching outside does not close the dialog.
		setCanceledOnTouchOutside(false);
		titleView = (TextView) findViewById(R.id.tv_message);
		titleView.setText(titleId);

	}

	public void setProgressInfo(String title) {
		titleId = title;
		// Before onCreate the view is still null, so the text is only stored and gets applied when
		// onCreate runs.
		if (titleView != null) {
			titleView.setText(title);
		}
	}

	public void setProgressInfo(@StringRes int resId) {
		// Only the stored text changes here; an already-created view is left as it is.
		titleId = getContext().getString(resId);
	}

	@Override
	public void show() {
		// Both show and dismiss run their super calls through SafeRunner.run rather than directly.
		SafeRunner.run(() -> {
			super.show();
		});
	}

	@Override
	public void dismiss() {
		SafeRunner.run(() -> {
			super.dismiss();
		});
	}

}
