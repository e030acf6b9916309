/*
 * Collects review text in a title-less dialog and passes it to an OnReViewListener when OK is
 * pressed with non-empty input. Views are bound through ViewHelper in onCreate.
 */
package com.lordenor.jyapp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.lordenor.jyapp.R;
import com.lordenor.jyapp.annotation.ID;
import com.lordenor.jyapp.annotation.ViewClick;
import com.lordenor.jyapp.annotation.util.ViewHelper;
import com.lordenor.jyapp.util.ToastUtils;

@ViewClick(ids = { R.id.btn_review_ok, R.id.btn_review_cancel })
public class ReViewDialog extends Dialog implements View.OnClickListener {
	@ID(id = R.id.edt_content)
	private EditText editor = null;
	// Only the constructor that takes a listener sets it. Dialogs built through the other two
	// constructors have a null listener, so OK then closes without checking or reporting the text.
	private OnReViewListener listener;

	public ReViewDialog(Context context, int theme) {
		super(context, theme);
	}

	public ReViewDialog(Context context, OnReViewListener listener) {
		super(context);
		this.listener = listener;
	}

	public ReViewDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	@Override
	public void onClick(View v) {
		if (R.id.btn_review_ok == v.getId() && listener != null) {
			// Empty input shows a hint toast and returns early, leaving the dialog open for
			// another try.
			if (TextUtils.isEmpty(editor.getText())) {
				ToastUtils.toast(R.string.review_input_hint);
				return;
			}
			listener.onReview(editor.getText().toString());
		}
		// Reached by Cancel, by any other click, and by OK after a valid report.
		dismiss();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before content is set, which is why this comes before
		// super.onCreate and setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_review);
		ViewHelper.init(this);
	}

	@Override
	public void show() {
		super.show();
	}

	public interface OnReViewListener {
		public void onReview(String content);
	}
}
