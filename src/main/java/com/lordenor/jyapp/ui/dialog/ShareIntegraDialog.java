/*
 * Single-button notice whose hint, title and message come from string resources. The message is
 * formatted to include the money amount as coloured HTML. Tapping the OK area only closes it.
 */
package com.lordenor.jyapp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordenor.jyapp.R;

public class ShareIntegraDialog extends Dialog implements View.OnClickListener {
	/**
	 * A LinearLayout acts as the button, so the whole area responds to taps.
	 */
	private LinearLayout btnOK;
	private TextView hintText;
	private TextView titleText;
	private TextView messageText;

	private Context context;
	/**
	 * Shown as the amount in the message. For money 20, the inserted fragment reads 20 followed by
	 * the coin word inside the font tag.
	 */
	private int money;

	public ShareIntegraDialog(Context context, int money, int theme) {
		super(context, theme);
		this.context = context;
		this.money = money;
	}

	private void initView() {
		btnOK = (LinearLayout) findViewById(R.id.btnOK);
		btnOK.setOnClickListener(this);
		hintText = (TextView) findViewById(R.id.hintText);
		hintText.setText(context.getString(R.string.dialog_share_integra_hint));
		titleText = (TextView) findViewById(R.id.titleText);
		titleText.setText(context.getString(R.string.dialog_share_integra_title));
		messageText = (TextView) findViewById(R.id.messageText);
		messageText.setText(context.getString(R.string.dialog_share_integra));
		String str = messageText.getText().toString();
		String s = "<font color=#f13641>" + money +"金币</font>";
		// The message resource is the format pattern and its placeholder takes the fragment.
		// Html.fromHtml then renders the font colour.
		messageText.setText(Html.fromHtml(String.format(str, s)));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btnOK:
				dismiss();
				break;

			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_share_integragral);
		initView();
	}
}
