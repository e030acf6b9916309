/*
 * Shows a two-button prompt. Cancel only closes it. OK closes it, sends a user-market request
 * through NetWorkManager with an empty callback, then calls ShareUtils.isMarket with
 * JY_PACKAGENAME. Buttons are found and wired in onCreate, after the layout is set.
 */
package com.lordenor.jyapp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.lordenor.jyapp.R;
import com.lordenor.jyapp.network.NetWorkManager;
import com.lordenor.jyapp.network.SimpleRequestCallback;
import com.lordenor.jyapp.util.ShareUtils;

public class MarketDialog extends Dialog implements View.OnClickListener {
	private Button btnOK;
	private Button btnCancel;

	public MarketDialog(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * Must run after setContentView; before that, findViewById returns null and the
	 * setOnClickListener calls throw.
	 */
	private void initView() {
		btnOK = (Button) findViewById(R.id.btnOK);
		btnOK.setOnClickListener(this);
		btnCancel = (Button) findViewById(R.id.btnCancel);
		btnCancel.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btnCancel:
				dismiss();
				break;
			case R.id.btnOK:
				// dismiss comes first, so the dialog is already closing when the request and the
				// ShareUtils call start.
				dismiss();
				NetWorkManager.getUserMarket(new SimpleRequestCallback<String>() {
				});
				ShareUtils.isMarket(ShareUtils.JY_PACKAGENAME);
				break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_my_market);
		initView();
	}
}
