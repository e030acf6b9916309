/*
 * Thin MyDialog subclass for the submission layout. It lists four editor views in ViewClick and
 * inherits onClick, which passes each click to the caller's listener without closing the dialog.
 */
package com.lordenor.jyapp.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.lordenor.jyapp.R;
import com.lordenor.jyapp.annotation.Theme;
import com.lordenor.jyapp.annotation.ViewClick;
import com.lordenor.jyapp.annotation.util.ViewHelper;

@Theme(layout = R.layout.dialog_submission)
@ViewClick(ids = { R.id.editor_1, R.id.editor_2, R.id.editor_3, R.id.editor_4 })
public class SubmissionDialog extends MyDialog {

	public SubmissionDialog(Context context, View.OnClickListener listener) {
		super(context, listener);
	}

	@Override
	public int layoutId() {
		// Returns the same layout named in the Theme annotation; MyDialog passes this value to
		// setContentView.
		return R.layout.dialog_submission;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewHelper.init(this);
	}
}
