package com.lordenor.jyapp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lordenor.jyapp.R;

/**
 * 登录奖励: the gold that today's sign-in (or the first sign-in) earned, under the text that says
 * which of the two it was.
 */
public class TodayMoneyDialog extends Dialog implements View.OnClickListener {

	private int score;
	private int textRes;

	/**
	 * textRes is a string resource id for the message; score fills the number into
	 * points_today_money.
	 */
	public TodayMoneyDialog(Context context, int theme, int score, int textRes) {
		super(context, theme);
		this.score = score;
		this.textRes = textRes;
	}

	/**
	 * Runs from onCreate after setContentView; the views are not found before that.
	 */
	private void initView() {
		((TextView) findViewById(R.id.message)).setText(textRes);
		((TextView) findViewById(R.id.money)).setText(getContext().getString(R.string.points_today_money, score));
		Button btnOK = (Button) findViewById(R.id.btn_ok);
		btnOK.setOnClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_today_money);
		initView();
	}

	@Override
	public void onClick(View v) {
		if (R.id.btn_ok == v.getId()) {
			dismiss();
		}
	}
}
