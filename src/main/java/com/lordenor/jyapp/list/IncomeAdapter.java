package com.lordenor.jyapp.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lordenor.jyapp.model.IncomeInfo;
import com.lordenor.jyapp.util.DateUtils;

import java.util.ArrayList;

/**
 * Income from invited friends, one row each under the columns of R.array.total_invite: friend,
 * date and income.
 */
public class IncomeAdapter extends ItemAdapter<IncomeInfo> {

	public IncomeAdapter(Context context, ArrayList<IncomeInfo> items) {
		super(context, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Three cells in header order: friend, date, income.
		LinearLayout row = ColumnRows.row(context, convertView, 3);
		IncomeInfo info = getItem(position);
		// add_time is scaled by 1000 to milliseconds for the date format.
		ColumnRows.set(row, info.username, DateUtils.getFromat("yyyy-MM-dd", info.add_time * 1000), info.money);
		return row;
	}
}
