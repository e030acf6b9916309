/*
 * Confirmation dialog for exchanging a gift, showing the gift name in red inside a formatted
 * message. Both buttons share the single listener given to the constructor, and the dialog has no
 * click handling of its own. Dismissing, and telling OK from cancel, are therefore up to that
 * listener.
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
 * 确定兑换礼品
 */
public class GrftExchangeDialog extends Dialog {

	private Button btnOK;
	private Button btnCancel;
	private TextView labTitle;
	private TextView labMessage;
	private View.OnClickListener clickListener;
	private String name;

	public GrftExchangeDialog(Context context, int themeResId, String name,
			View.OnClickListener paramOnClickListener) {
		super(context, themeResId);
		this.clickListener = paramOnClickListener;
		this.name = name;
	}

	private void initView() {
		labTitle = (TextView) findViewById(R.id.title);
		labMessage = (TextView) findViewById(R.id.message);
		btnOK = (Button) findViewById(R.id.btn_ok);
		btnCancel = (Button) findViewById(R.id.btn_cancel);
		btnOK.setOnClickListener(clickListener);
		btnCancel.setOnClickListener(clickListener);
		labTitle.setText(R.string.grft_exchange_title);
		labMessage.setText(R.string.grft_exchange_message);
		// The string resource is read back from the view so String.format can insert the
		// red-tagged name before Html.fromHtml styles it.
		String message = labMessage.getText().toString();
		labMessage.setText(Html.fromHtml(String.format(message,
				"<font color=#f13641>" + name + "</font>")));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_grft_exchange);
		initView();
	}

}
