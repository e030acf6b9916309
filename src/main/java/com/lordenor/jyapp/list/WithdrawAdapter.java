package com.lordenor.jyapp.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lordenor.jyapp.model.WithDrawInfo;
import com.lordenor.jyapp.util.DateUtils;

import java.util.ArrayList;

/**
 * The user's withdrawals, one row each under the columns of R.array.withdraw_title: date,
 * amount, way and state.
 */
public class WithdrawAdapter extends ItemAdapter<WithDrawInfo> {

	public WithdrawAdapter(Context context, ArrayList<WithDrawInfo> items) {
		super(context, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Four cells in header order: date, amount, way, state; add_time is scaled to
		// milliseconds.
		LinearLayout row = ColumnRows.row(context, convertView, 4);
		WithDrawInfo info = getItem(position);
		ColumnRows.set(row, DateUtils.getFromat("yyyy-MM-dd", info.add_time * 1000), info.money, info.type,
				info.status);
		return row;
	}
}
