package com.lordenor.jyapp.ui;

import com.lordenor.jyapp.R;

/**
 * Paged list of all the user's income (invites, red packets, tasks), opened from the total in the
 * user centre; the same list as {@link TotalInviteActivity} without the type filter.
 */
@TitleBarActivity.ToolBar(title = R.string.user_total_income)
public class TotalIncomeActivity extends TotalInviteActivity {

	{
		type = "";
		columns = R.array.total_income;
		emptyInfo = R.string.empty_income_info;
	}
}
