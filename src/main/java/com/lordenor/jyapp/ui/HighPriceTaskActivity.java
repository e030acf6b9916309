/*
 * Loads the high-price task list from the server each time the screen resumes and shows it in a
 * ListView with an optional notice header. On success the callback adds the header once, creates
 * or refreshes the adapter, installs the item click handler and shows the content. Item clicks
 * open a web page or a share screen depending on the task type. Error codes -1 and 200001 show a
 * retry action or an empty state, but only while nothing has been loaded yet.
 */
package com.lordenor.jyapp.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.lordenor.jyapp.App;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.annotation.Id;
import com.lordenor.jyapp.annotation.util.ViewHelper;
import com.lordenor.jyapp.list.HighPriceTaskAdapter;
import com.lordenor.jyapp.model.HighPriceTask;
import com.lordenor.jyapp.model.UserInfo;
import com.lordenor.jyapp.rxhttp.RxHttp;
import com.lordenor.jyapp.util.JsonHelper;
import com.lordenor.jyapp.util.DipUtils;
import com.lordenor.jyapp.util.UserActionUtils;
import com.lordenor.jyapp.widget.FrameView;
import com.lordenor.jyapp.widget.TitleBar;

import java.util.ArrayList;

import rx.functions.Action1;

/**
 * 高价任务界面
 */
@TitleBarActivity.ToolBar(title = R.string.high_price_task)
public class HighPriceTaskActivity extends TitleBarActivity {

    @Id(id = R.id.fv_frame)
    FrameView frameView;

    @Id(id = R.id.lv_high_price_task)
    ListView highPriceTaskRView;

    HighPriceTaskAdapter adapter;
    /**
     * Index into the adapter (header rows excluded) of the last tapped item, used to scroll back
     * to it after a reload.
     */
    int selectPositon;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_high_price_task);
        ViewHelper.init(this);

        TitleBar titleBar = getTitleBar();
        titleBar.setDivideGravity(0x08);
        titleBar.setDivideColor(App.getResourcesColor(R.color.red));
        // The progress indicator stays up until a successful load calls setContainerShown.
        frameView.setProgressShown(true);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloading on every resume refreshes the list after returning from a task screen.
        loadData();

    }

    public void loadData() {

        String uid = "0";

        if (!App.e()) {
            UserActionUtils.recordOpen(uid);
        }


        App.a(new Action1<UserInfo>() {
            @Override
            public void call(final UserInfo userInfo) {

                // Runs inside the UserInfo callback, so the request starts only after that
                // callback fires.
                RxHttp.callParams(this, "gaojia_list", (it) -> {

                    String noticeText = (String) it.get("notice");
                    // Checking the header count keeps repeated onResume loads from stacking
                    // notices; once added, the header stays even if later responses carry no
                    // notice.
                    if (!TextUtils.isEmpty(noticeText) && highPriceTaskRView.getHeaderViewsCount() == 0)
                        highPriceTaskRView.addHeaderView(getNoticeHeader(HighPriceTaskActivity.this, noticeText));

                    String items = (String) it.get("items");

                    ArrayList<HighPriceTask> list = JsonHelper.parseList(items, HighPriceTask.class);

                    if (adapter == null) {
                        adapter = new HighPriceTaskAdapter(HighPriceTaskActivity.this, list);
                        highPriceTaskRView.setAdapter(adapter);
                    } else {
                        adapter.f(list);
                        // Scrolls back only when the new list still has an entry at the remembered
                        // index.
                        if (list != null && list.size() > selectPositon) {
                            highPriceTaskRView.setSelection(selectPositon);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    highPriceTaskRView.setOnItemClickListener((parent, view, position, id) -> {
                        // ListView positions count header rows, so they are subtracted: with one
                        // notice header, tapping position 3 gives item index 2.
                        selectPositon = position - highPriceTaskRView.getHeaderViewsCount();
                        HighPriceTask task = (HighPriceTask) adapter.getItem(selectPositon);

                        // Task types other than 1 and 2 are ignored.
                        if (task != null)
                            switch (task.task_type) {
                                case 1:
                                    WebViewActivity.toWebViewActivity(HighPriceTaskActivity.this, "分享详情", task.content);
                                    break;
                                case 2:
                                    ShareAdvertorialActivity.go(HighPriceTaskActivity.this, task);
                                    break;
                            }
                    });

                    frameView.setContainerShown(true);

                }, (text, result) -> {
                    // Other result codes leave the screen as it is.
                    switch (result.code) {
                        case -1:
                            if (adapter == null || adapter.isEmpty())
                                frameView.setRepeatRunnable(() -> loadData());
                            break;
                        case 200001:
                            if (adapter == null || adapter.isEmpty())
                                frameView.setEmptyShown(true);
                            break;
                    }
                });

            }
        });

    }

    final TextView getNoticeHeader(Context context, String text) {
        TextView textView = new TextView(context);
        // Header rows inside a ListView are given AbsListView.LayoutParams: full width, height
        // fitting the text.
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(layoutParams);
        // 10dp of padding on every side, converted to pixels for this screen's density.
        int padding = DipUtils.dip2px(context, 10.0f);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextSize(12.0f);
        textView.setTextColor(context.getResources().getColor(R.color.light_blue));
        textView.setBackgroundColor(context.getResources().getColor(R.color.white));
        textView.setGravity(Gravity.CENTER);
        textView.setText(text);
        return textView;
    }
}
