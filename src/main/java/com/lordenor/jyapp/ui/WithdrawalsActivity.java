/*
 * Shows the withdrawal options screen. It fills three description texts from preferences. The
 * title bar menu entry, the phone row and the pay row each start their own activity.
 */
package com.lordenor.jyapp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lordenor.jyapp.App;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.a.DebouncedClickListener;
import com.lordenor.jyapp.annotation.Id;
import com.lordenor.jyapp.annotation.util.ViewHelper;
import com.lordenor.jyapp.preference.preference.Preference;

@TitleBarActivity.ToolBar(title = R.string.withdrawals)
public class WithdrawalsActivity extends TitleBarActivity{
	@Id(id = R.id.tv_withdrawals_des)
	private TextView withdrawalsDes;
	@Id(id = R.id.tv_cost_des1)
	private TextView costDes1;
	@Id(id = R.id.tv_cost_des2)
	private TextView costDes2;
	@Id(id = R.id.rl_phone)
	private RelativeLayout phoneLayout;
	@Id(id = R.id.rl_pay)
	private RelativeLayout payLayout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_withdrawals);
		// Runs after setContentView and before any of the @Id fields above is read, since the
		// listeners and setText calls below use those fields directly.
		ViewHelper.init(this);
		// Adds a title bar menu entry that opens the withdrawal history list; the listener is
		// wrapped in DebouncedClickListener like the two rows below.
		getTitleBar().a(R.id.menu_open, R.string.withdrawals_list, new DebouncedClickListener(new OnClickListener() {
		    @Override
			public void onClick(View v) {
		    	Intent intent = new Intent(WithdrawalsActivity.this, UserWithdrawActivity.class);
				startActivity(intent);
			}
		}));
		// texts are taken from preferences, with the bundled strings as defaults
		withdrawalsDes.setText(Preference.getString(45, App.a(R.string.withdrawals_info, new Object[0])));
		costDes1.setText(Preference.getString(44, App.a(R.string.phone_cost_des, new Object[0])));
		costDes2.setText(Preference.getString(43, App.a(R.string.pay_cost_des, new Object[0])));
		// The phone and pay rows only start the matching activity and put no extras in the Intent.
		phoneLayout.setOnClickListener(new DebouncedClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(WithdrawalsActivity.this, WithdrawalsByPhoneActivity.class);
		    	startActivity(intent);
			}
		}));
		// Same pattern as the phone row, but it opens WithdrawalsByPayActivity.
		payLayout.setOnClickListener(new DebouncedClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(WithdrawalsActivity.this, WithdrawalsByPayActivity.class);
		    	startActivity(intent);
			}
		}));
	}
	

}
