/*
 * Shows a paged list of invite income records under a row of column headers. onCreate builds one
 * header cell per string in the resource array and requests page 1. loadList calls
 * RxHttp.callItems for "user_income_list" with "invite" and the page. Its success callback creates
 * the adapter on the first response and hands later pages to it while advancing currentPage. A
 * pull-up at the list end requests currentPage + 1, but only once an adapter exists.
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
import com.lordenor.jyapp.list.IncomeAdapter;
import com.lordenor.jyapp.model.IncomeInfo;
import com.lordenor.jyapp.rxhttp.RxHttp;
import com.lordenor.jyapp.util.DipUtils;
import com.lordenor.jyapp.widget.FrameView;
import com.lordenor.jyapp.widget.listview.PullToRefreshListView;
import com.lordenor.jyapp.widget.listview.IPullToRefresh;
import com.lordenor.jyapp.widget.listview.RefreshMode;
import com.lordenor.jyapp.widget.listview.OnPullRefreshListener;

@TitleBarActivity.ToolBar(title = R.string.user_total_invite)
public class TotalInviteActivity extends TitleBarActivity implements  OnPullRefreshListener<ListView> {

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
        frameView.setEmptyInfo(R.string.empty_invite_info);
        ((ListView) list.getRefreshableView()).setDividerHeight(0);
        // Loading is driven from the list end; the pull-down handler below is left empty.
        list.setMode(RefreshMode.PULL_FROM_END);
        list.setOnRefreshListener(this);

        String[] sl = App.b(R.array.total_invite);
        for (String info : sl) {
            TextView tv = new TextView(TotalInviteActivity.this);
            tv.setTextColor(Color.WHITE);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            int padding = DipUtils.dip2px(getApplicationContext(),10);
            tv.setPadding(0, padding, 0, padding);    // 内边距
            tv.setText(info);
            // Width 0 with weight 1 splits the row evenly, so every header cell gets the same
            // width whatever its text length.
            tabLayout.addView(tv, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }

        // The frameView progress is hidden and showIndeterminate(true) marks the first load
        // instead; both callbacks turn it off again.
        frameView.setProgressShown(false);
        showIndeterminate(true);
        // The first page is 1, and the first successful response does not advance this counter.
        currentPage = 1;
        loadList(1);
    }

    private int currentPage;
    private IncomeAdapter adapter;

    /**
     * Worked sequence: page 1 succeeds, the adapter is created and currentPage stays 1; a pull-up
     * requests page 2, and on success the items go to adapter.e and currentPage becomes 2. A
     * failed page leaves currentPage unchanged, so the next pull-up asks for the same page again.
     */
    private void loadList(final int page) {
        App.a(o -> RxHttp.callItems("user_income_list", IncomeInfo.class, (listItems, wrapper) -> {
            showIndeterminate(false);
            if (adapter == null) {
                list.setAdapter(adapter = new IncomeAdapter(getBaseContext(), listItems));
                frameView.setContainerShown(true);
            } else {
                adapter.e(listItems);
                currentPage++;
            }
            list.setFooterShown(wrapper);
            list.a();
        }, (aBoolean, wrapper) -> {
            showIndeterminate(false);
            // Code 200001 is handled apart: with no adapter yet it calls frameView.a(true),
            // otherwise it hides the list footer. Any other code goes to the default branch.
            switch ((int) wrapper.code) {
                case 200001:
                    if (adapter == null) {
                        frameView.a(true);
                    } else {
                        list.setFooterShown(false);
                    }
                    break;
                default:
                    // The retry captures the page that failed, so repeating it requests that same
                    // page rather than the next one.
                    frameView.setRepeatRunnable(() -> loadList(page));
                    break;
            }
            list.a();
        }, "invite", page), null);

    }

    @Override
    public void onPullDownToRefresh(IPullToRefresh<ListView> refreshView) {

    }

    @Override
    public void onPullUpToRefresh(IPullToRefresh<ListView> refreshView) {
        // Before the first page has loaded there is no adapter, so a pull-up sends no request.
        if (adapter != null) {
            loadList(currentPage + 1);
        }
    }
}
