package com.lordenor.jyapp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lordenor.jyapp.R;
import com.lordenor.jyapp.ui.IntegralShopFragment;
import com.lordenor.jyapp.util.FragmentUtils;

/**
 * 中奖提示: what the lucky wheel gave. A gold prize (isSua) is already on the account; any other
 * prize is sent to the address of the profile, under its prize number (angle is the wheel slot,
 * 1..12, that the prize name already stands for). OK reloads the gold that
 * the points shop shows.
 */
public class SysMessageDialog extends Dialog implements View.OnClickListener {

	private Context context;
	private boolean isSua;
	private String prize;
	/** The number of the prize record. */
	private int dhid;

	public SysMessageDialog(Context context, Boolean isSua, String prize, int theme, int angle, int dhid) {
		super(context, theme);
		this.context = context;
		// A null isSua counts as not gold.
		this.isSua = isSua != null && isSua;
		this.prize = prize;
		this.dhid = dhid;
	}

	private void initView() {
		TextView message = (TextView) findViewById(R.id.message);
		// Gold shows only the prize; goods shows the prize and the record number dhid.
		message.setText(isSua ? context.getString(R.string.points_prize_gold, prize)
				: context.getString(R.string.points_prize_goods, prize, dhid));
		Button btnOK = (Button) findViewById(R.id.btn_ok);
		btnOK.setOnClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.win_lottery_dialog);
		initView();
	}

	@Override
	public void onClick(View v) {
		if (R.id.btn_ok == v.getId()) {
			// The points shop is told to reload only when the dialog sits on a FragmentActivity;
			// otherwise OK just closes it.
			if (context instanceof FragmentActivity) {
				FragmentUtils.notifyAction((FragmentActivity) context, IntegralShopFragment.class, 1, null);
			}
			dismiss();
		}
	}
}
