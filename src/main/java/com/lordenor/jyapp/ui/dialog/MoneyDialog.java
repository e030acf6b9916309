/*
 * Prompt whose OK button opens TodayTaskFragment through MoreActivity and whose Cancel button only
 * closes it. The message is built from a string resource with an HTML-coloured word substituted
 * in.
 */
package com.lordenor.jyapp.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lordenor.jyapp.MoreActivity;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.ui.TodayTaskFragment;

public class MoneyDialog extends Dialog implements View.OnClickListener {

	/**
	 * Used for the resource lookup and for the Activity cast on OK, so the dialog must be given an
	 * Activity as its context.
	 */
	private Context context;
	private Button btnOK;
	private Button btnCancel;
	private TextView messageText;

	public MoneyDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	private void initView() {
		btnOK = (Button) findViewById(R.id.btnOK);
		btnOK.setOnClickListener(this);
		btnCancel = (Button) findViewById(R.id.btnCancel);
		btnCancel.setOnClickListener(this);
		messageText = (TextView) findViewById(R.id.messageText);
		messageText.setText(context.getString(R.string.dialog_money));
		// The resource text serves as a format pattern: its placeholder receives the font-tagged
		// word, and Html.fromHtml turns the tag into colour. If the resource has no placeholder,
		// String.format ignores the extra argument and the word is not shown.
		String str = messageText.getText().toString();
		String s = "<font color=#f13641>金币</font>";
		messageText.setText(Html.fromHtml(String.format(str, s)));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btnCancel:
				dismiss();
				break;
			case R.id.btnOK:
				// Navigation starts before dismiss. A context that is not an Activity throws
				// ClassCastException here.
				MoreActivity.toActivity((Activity) context, TodayTaskFragment.class, null);
				dismiss();
				break;

			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_money);
		initView();
	}
}
