/*
 * Exchange-success dialog that names the exchanged item in red inside its message and offers a
 * button leading to the lottery list. The context passed in must be an Activity, because the OK
 * click casts it to open MyLotterFragment through MoreActivity before dismissing.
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
import com.lordenor.jyapp.ui.MyLotterFragment;

/**
 * 兑换成功
 */
public class ExchangeDialog extends Dialog implements View.OnClickListener {

	private Context paramContext;
	private Button btnOK;
	private String name;

	public ExchangeDialog(Context paramContext, int themeResId, String name) {
		super(paramContext, themeResId);
		this.paramContext = paramContext;
		this.name = name;
	}

	private void initView() {
		btnOK = (Button) findViewById(R.id.btn_ok);
		btnOK.setOnClickListener(this);
		btnOK.setText(paramContext.getString(R.string.more_lotter));
		TextView labMessage = (TextView) findViewById(R.id.message);
		labMessage.setText(paramContext.getString(R.string.exchange_dialog));
		// exchange_dialog serves as a format template: its placeholder receives the name wrapped
		// in a red font tag, and Html.fromHtml turns that tag into styling, so a name of Cup shows
		// as red Cup.
		labMessage.setText(Html.fromHtml(String.format(labMessage.getText()
				.toString(), "<font color=#f13641>" + name + "</font>")));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_exchange);
		initView();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_ok:
			MoreActivity.toActivity((Activity) paramContext,
					MyLotterFragment.class, null);
			dismiss();
			break;
		}

	}
}
