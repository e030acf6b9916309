/*
 * Title-less dialog with a signature editor and a counter showing how many of 100 characters
 * remain. The counter updates on every text change.
 */
package com.lordenor.jyapp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.lordenor.jyapp.R;
import com.lordenor.jyapp.annotation.ID;
import com.lordenor.jyapp.annotation.util.ViewHelper;
import com.lordenor.jyapp.listener.SimpleTextWatcher;

public class SignatureDialog extends Dialog {

	@ID(id = R.id.textLength)
	TextView textLength;
	@ID(id = R.id.edt_signature)
	private EditText editor;

	public SignatureDialog(Context context) {
		super(context);
	}

	private static final int MAX_TEXT_LENGTH = 100;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before setContentView, because window features cannot be requested after
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_signature);
		ViewHelper.init(this);
		// Before any typing, the counter shows the full limit of 100.
		textLength.setText(getContext().getString(R.string.signature_length, String.valueOf(MAX_TEXT_LENGTH)));
		editor.addTextChangedListener(new SimpleTextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				super.onTextChanged(s, start, before, count);
				// The remaining count is 100 minus the current length, so 30 typed characters show
				// 70.
				textLength.setText(getContext().getString(R.string.signature_length, String.valueOf(MAX_TEXT_LENGTH - s.length())));
			}
		});
	}

}
