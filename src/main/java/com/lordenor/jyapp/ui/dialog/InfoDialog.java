/*
 * Single-field edit dialog for profile information. title and hint are string resource ids. A
 * non-empty starting value is filled in with the cursor at its end; otherwise the hint shows. The
 * keyboard is requested 100 ms after setup, and OK reports the trimmed text to the
 * EditClickListener only when it is non-empty, closing the dialog either way.
 */
package com.lordenor.jyapp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lordenor.jyapp.R;
import com.lordenor.jyapp.listener.EditClickListener;
import com.lordenor.jyapp.util.InputMethodUtils;
import com.lordenor.jyapp.util.JokeUtils;

/**
 * 编辑个人信息
 * 
 */
public class InfoDialog extends Dialog implements View.OnClickListener {

	private Button btnOK;
	private Button btnCancel;
	private TextView labTitle;
	private EditText labMessage;
	private EditClickListener listener;
	private String value;
	private int title;
	private int hint;
	

	public InfoDialog(Context context, int themeResId,int title,int hint,
			String value, EditClickListener listener) {
		super(context, themeResId);
		this.title = title;
		this.hint = hint;
		this.value= value;
		this.listener = listener;
	}

	private void initView() {
		labTitle = (TextView) findViewById(R.id.title);
		labTitle.setText(title);
		labMessage = (EditText) findViewById(R.id.message);
		if (!TextUtils.isEmpty(value)) {
			labMessage.setText(value);
			labMessage.setSelection(value.length());
		} else {
			labMessage.setHint(hint);
		}

		btnOK = (Button) findViewById(R.id.btn_ok);
		btnOK.setOnClickListener(this);
		btnCancel = (Button) findViewById(R.id.btn_cancel);
		btnCancel.setOnClickListener(this);
		// Delayed by 100 ms, after setContentView has placed the field; the context check skips
		// the keyboard if getContext returns null.
		JokeUtils.postDelayed(new Runnable() {
			@Override
			public void run() {
				Context mContext = getContext();
				if (mContext != null) {
					InputMethodUtils.showSoftInput(mContext);
				}
			}}, 100);
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_info);
		initView();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_cancel:
			dismiss();
			break;
		case R.id.btn_ok:
			// Trimming first means "  Bob " reports Bob, and input of only spaces reports nothing.
			if (listener != null && !TextUtils.isEmpty(labMessage.getText().toString().trim())) {
				listener.onClick(labMessage.getText().toString().trim());
			}
			dismiss();
			break;
		}
	}
}
