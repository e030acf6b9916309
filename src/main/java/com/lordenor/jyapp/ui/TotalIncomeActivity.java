package com.lordenor.jyapp.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lordenor.jyapp.App;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.annotation.Id;
import com.lordenor.jyapp.annotation.util.ViewHelper;
import com.lordenor.jyapp.list.IncomeAdapter;
import com.lordenor.jyapp.model.IncomeInfo;
import com.lordenor.jyapp.rxhttp.RxHttp;
import com.lordenor.jyapp.util.DipUtils;
import com.lordenor.jyapp.widget.FrameView;
import com.lordenor.jyapp.widget.listview.PullToRefreshListView;
import com.lordenor.jyapp.widget.listview.IPullToRefresh;
import com.lordenor.jyapp.widget.listview.RefreshMode;
import com.lordenor.jyapp.widget.listview.OnPullRefreshListener;

/**
 * Paged list of all the user's income (invites, red packets, tasks), opened from the total in the
 * user centre; the same list as {@link TotalInviteActivity} without the type filter.
 */
@TitleBarActivity.ToolBar(title = R.string.user_total_income)
public class TotalIncomeActivity extends TitleBarActivity implements OnPullRefreshListener<ListView> {

	@Id(id = R.id.fv_frame)
	private FrameView frameView;
	@Id(id = R.id.pl_list)
	private PullToRefreshListView list;
	@Id(id = R.id.ll_layout)
	private LinearLayout tabLayout;

	private int currentPage;
	private IncomeAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_list);
		ViewHelper.init(this);
		frameView.setEmptyInfo(R.string.empty_income_info);
		list.getRefreshableView().setDividerHeight(0);
		// Only a pull from the end loads more; onPullDownToRefresh does nothing.
		list.setMode(RefreshMode.PULL_FROM_END);
		list.setOnRefreshListener(this);

		for (String info : App.b(R.array.total_income)) {
			TextView tv = new TextView(this);
			tv.setTextColor(Color.WHITE);
			tv.setGravity(Gravity.CENTER);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			int padding = DipUtils.dip2px(getApplicationContext(), 10);
			tv.setPadding(0, padding, 0, padding);
			tv.setText(info);
			tabLayout.addView(tv, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
		}

		frameView.setProgressShown(false);
		showIndeterminate(true);
		// currentPage counts pages the adapter holds: the first response sets it up without
		// counting, and each later one advances it.
		currentPage = 1;
		loadList(1);
	}

	private void loadList(final int page) {
		App.a(o -> RxHttp.callItems("user_income_list", IncomeInfo.class, (listItems, more) -> {
			showIndeterminate(false);
			// The first response creates the adapter and shows the list; later responses go to the
			// existing adapter.
			if (adapter == null) {
				list.setAdapter(adapter = new IncomeAdapter(getBaseContext(), listItems));
				frameView.setContainerShown(true);
			} else {
				adapter.e(listItems);
				currentPage++;
			}
			list.setFooterShown(more);
			list.a();
		}, (isApiError, e) -> {
			showIndeterminate(false);
			list.a();
			// Error code 200001 goes to frameView while there is no list yet; once there is a list
			// it only hides the footer.
			if (200001 == e.code) {
				if (adapter == null) {
					frameView.a(true);
				} else {
					list.setFooterShown(false);
				}
			} else {
				// Any other error offers a repeat that asks for the same page again, as page is
				// captured.
				frameView.setRepeatRunnable(() -> loadList(page));
			}
		}, "", page), null);
	}

	@Override
	public void onPullDownToRefresh(IPullToRefresh<ListView> refreshView) {
	}

	@Override
	public void onPullUpToRefresh(IPullToRefresh<ListView> refreshView) {
		// More is asked for only after the first page arrived. currentPage advances only on
		// success, so a failed page is asked for again.
		if (adapter != null) {
			loadList(currentPage + 1);
		}
	}
}
