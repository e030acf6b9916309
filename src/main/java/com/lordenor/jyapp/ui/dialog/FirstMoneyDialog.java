/*
 * Daily first-spend notice that shows an amount in red inside its message and closes on OK. The
 * message template is whatever text the layout gives R.id.message. initView formats the money into
 * it, so 5 becomes <font color=#f13641>5</font>, and renders the result as HTML.
 */
package com.lordenor.jyapp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lordenor.jyapp.R;

/**
 * 每日首次消费
 * 
 */
public class FirstMoneyDialog extends Dialog implements View.OnClickListener {

	private Button btnOK;
	private int money;

	public FirstMoneyDialog(Context context, int money, int themeResId) {
		super(context, themeResId);
		this.money = money;
	}

	private void initView() {
		TextView labMessage = (TextView) findViewById(R.id.message);
		labMessage.setText(Html.fromHtml(String.format(labMessage.getText()
				.toString(), "<font color=#f13641>" + money + "</font>")));
		btnOK = (Button) findViewById(R.id.btn_ok);
		btnOK.setOnClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_first_money);
		initView();
	}

	@Override
	public void onClick(View v) {
		if (v == btnOK) {
			dismiss();
		}
	}
}
