/*
 * Shows a paged list of withdrawal records under a row of column headers. onCreate builds one
 * header cell per string in the resource array and starts with page 1. loadList calls
 * RxHttp.callItems for "cash_list" with the page. On success it creates the adapter the first time
 * and passes later pages to it, advancing currentPage only for those later pages. A pull-up at the
 * list end requests currentPage + 1 once an adapter exists.
 */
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
import com.lordenor.jyapp.list.WithdrawAdapter;
import com.lordenor.jyapp.model.WithDrawInfo;
import com.lordenor.jyapp.rxhttp.RxHttp;
import com.lordenor.jyapp.util.DipUtils;
import com.lordenor.jyapp.widget.FrameView;
import com.lordenor.jyapp.widget.listview.PullToRefreshListView;
import com.lordenor.jyapp.widget.listview.IPullToRefresh;
import com.lordenor.jyapp.widget.listview.RefreshMode;
import com.lordenor.jyapp.widget.listview.OnPullRefreshListener;

@TitleBarActivity.ToolBar(title = R.string.withdrawals_list)
public class UserWithdrawActivity extends TitleBarActivity implements OnPullRefreshListener<ListView> {

    @Id(id = R.id.fv_frame)
    private FrameView frameView;
    @Id(id = R.id.pl_list)
    private PullToRefreshListView list;
    @Id(id = R.id.ll_layout)
    private LinearLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_list);
        ViewHelper.init(this);
        frameView.setEmptyInfo(R.string.empty_withdraw_info);
        ((ListView) list.getRefreshableView()).setDividerHeight(0);
        // Only the pull-up callback does any work, since the pull-down handler is empty.
        list.setMode(RefreshMode.PULL_FROM_END);
        list.setOnRefreshListener(this);

        String[] sl = App.b(R.array.withdraw_title);
        for (String info : sl) {
            TextView tv = new TextView(UserWithdrawActivity.this);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(Color.WHITE);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            int padding = DipUtils.dip2px(getApplicationContext(), 8);
            tv.setPadding(0, padding, 0, padding); // 内边距
            tv.setText(info);

            // Zero width with weight 1 gives each header cell an equal share of the row.
            tabLayout.addView(tv, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }

        // The frameView progress is hidden and showIndeterminate(true) marks the first load
        // instead; both callbacks switch it off.
        frameView.setProgressShown(false);
        showIndeterminate(true);
        currentPage = 1;
        loadList(1);
    }

    private int currentPage;
    private WithdrawAdapter adapter;

    /**
     * Example: page 1 succeeds and creates the adapter while currentPage stays 1; a pull-up loads
     * page 2 and success raises currentPage to 2. If a page fails, currentPage is untouched, so
     * the next pull-up retries that page number.
     */
    private void loadList(final int page) {
        App.a(o -> RxHttp.callItems("cash_list", WithDrawInfo.class, (listItems, wrapper) -> {
            showIndeterminate(false);
            if (adapter == null) {
                list.setAdapter(adapter = new WithdrawAdapter(getBaseContext(), listItems));
                frameView.setContainerShown(true);
            } else {
                adapter.e(listItems);
                currentPage++;
            }
            list.setFooterShown(wrapper);
            if (list != null) {
                list.a();
            }
        }, (aBoolean, wrapper) -> {
            // On failure, list.a() runs before the code is inspected, unlike the success path,
            // where it runs after the footer update.
            if (list != null) {
                list.a();
            }
            showIndeterminate(false);
            switch ((int) wrapper.code) {
                // With code 200001 and nothing loaded yet, frameView.a(true) is called; once pages
                // are shown, the footer is hidden instead.
                case 200001:
                    if (adapter == null) {
                        frameView.a(true);
                    } else {
                        list.setFooterShown(false);
                    }
                    break;
                default:
                    // The retry reloads the page that failed, not currentPage + 1.
                    frameView.setRepeatRunnable(() -> loadList(page));
                    break;
            }
        }, page), null);

    }

    @Override
    public void onPullDownToRefresh(IPullToRefresh<ListView> refreshView) {

    }

    @Override
    public void onPullUpToRefresh(IPullToRefresh<ListView> refreshView) {
        // A pull-up before the first page arrives does nothing, so page 2 is never requested ahead
        // of page 1.
        if (adapter != null) {
            loadList(currentPage + 1);
        }
    }
}
