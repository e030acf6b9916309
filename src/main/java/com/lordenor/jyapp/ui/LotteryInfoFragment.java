/*
 * Shows one paged list of either prize records (type 1) or exchange records (type 2), fetched by
 * type from the network. The type, a time caption and a title caption come from the arguments that
 * instance builds. A null adapter means no page has loaded yet. That state picks between the
 * full-screen repeat view and the footer retry on failure, and between the empty view and the
 * footer on an empty page. Only pulling from the end is enabled, and it asks for the records after
 * the adapter's max id with the action "down".
 */
package com.lordenor.jyapp.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.b.b;
import com.lidroid.xutils.c.h;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.annotation.ID;
import com.lordenor.jyapp.annotation.util.ViewHelper;
import com.lordenor.jyapp.list.adapter.ExchangeAdapter;
import com.lordenor.jyapp.listener.Task;
import com.lordenor.jyapp.model.ExchangePrize;
import com.lordenor.jyapp.network.NetWorkManager;
import com.lordenor.jyapp.network.SimpleRequestCallback;
import com.lordenor.jyapp.util.JsonUtils;
import com.lordenor.jyapp.widget.listview.PullToRefreshBase;
import com.lordenor.jyapp.widget.listview.PullToRefreshBase.Mode;
import com.lordenor.jyapp.widget.listview.PullToRefreshBase.OnRefreshListener;
import com.lordenor.jyapp.widget.listview.PullToRefreshListView;

import java.util.ArrayList;

public class LotteryInfoFragment extends ProgressFragment {

    /**
     * 中奖公告
     */
    public static final int PRIZE_ITEM = 1;
    /**
     * 兑换 公告
     */
    public static final int LOTTERY_ITEM = 2;

    /**
     * These views are filled by ViewHelper.init in onCreateView, so they are null before that
     * call.
     */
    @ID(id = R.id.prize_time)
    private TextView prizeTime;
    @ID(id = R.id.title)
    private TextView prizeName;
    @ID(id = R.id.list)
    PullToRefreshListView list;

    ExchangeAdapter adapter = null;

    /**
     * Falls back to PRIZE_ITEM when there are no arguments.
     */
    private int getType() {
        return getArguments() != null ? getArguments().getInt("type") : PRIZE_ITEM;
    }

    final void initPrizeData(final int maxId, final String action) {
        NetWorkManager.getPrizeList(getType(), maxId, action, new SimpleRequestCallback<String>() {

            @Override
            public void onFailure(b error, String msg) {
                // A failure before any page has loaded shows the repeat view, whose retry asks
                // again for the same page.
                if (adapter == null) {
                    setRepeatShown(true);
                    setProgressShown(true);
                    titleBar.showIndeterminate(true);
                    repeatRunnable = new Runnable() {

                        @Override
                        public void run() {
                            initPrizeData(maxId, action);
                        }
                    };
                } else {
                    // Later failures show the footer retry only when error is non-null. With a
                    // null error, the list is left unchanged.
                    if (error != null) {
                        list.setFooterShown(false);
                        list.setFooterErrotShown();
                        list.setFooterTryListener(new Runnable() {

                            @Override
                            public void run() {
                                initPrizeData(maxId, action);
                            }
                        });
                    }
                }
            }

            @Override
            public void onSuccess(h<String> responseInfo) {
                super.onSuccess(responseInfo);
                JsonUtils.initResponseData(responseInfo.a, new Task<String>() {

                    @Override
                    public void run(String json) {
                        // A response that arrives after the fragment has left its activity is
                        // dropped, since the adapter needs getActivity().
                        if (isAdded()) {
                            ArrayList<ExchangePrize> prizes = JsonUtils.getExchangePrizes(json);
                            if (prizes == null || prizes.isEmpty()) {
                                if (adapter == null) {
                                    setEmptyShown(true);
                                }
                            } else {
                                if (adapter == null) {
                                    setContainerShown(false);
                                    list.setAdapter(adapter = new ExchangeAdapter(getActivity(), prizes));
                                } else {
                                    adapter.addItems(prizes);
                                }
                                // Fewer than 30 records means this was the last page and the
                                // footer is hidden.
                                if (30 > prizes.size()) {
                                    list.setFooterShown(false);
                                }
                            }
                            list.onRefreshComplete();
                        }
                    }
                }, new Task<Integer>() {

                    @Override
                    public void run(Integer values) {
                        // The second task is the case with no usable JSON. It shows the empty view
                        // only if nothing has loaded yet; otherwise it just ends paging.
                        if (adapter == null) {
                            setEmptyShown(true);
                        } else {
                            list.setFooterShown(false);
                        }
                    }
                });
            }
        });
    }

    /**
     * 返回中奖和兑换实例
     * 
     * @param time 时间
     * @param info 说明
     */
    public static Fragment instance(int type, String time, String info) {
        Fragment frag = new LotteryInfoFragment();
        Bundle bundle = null;
        if (!TextUtils.isEmpty(time) && !TextUtils.isEmpty(info)) {
            bundle = new Bundle();
            bundle.putInt("type", type);
            bundle.putString("time", time);
            bundle.putString("title", info);
        }
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            prizeTime.setText(bundle.getString("time"));
            prizeName.setText(bundle.getString("title"));
        }

        setScaleProgressShown(true);
        list.setMode(Mode.PULL_FROM_END);
        // The empty text matches the type: no lottery record for prizes, no exchange record
        // otherwise.
        setEmptyInfo(PRIZE_ITEM == getType() ? R.string.no_lottery_record : R.string.no_exchange_record);
        // 初始化数据
        initPrizeData(-1, null);
        list.setOnRefreshListener(new OnRefreshListener<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // adapter.getMaxId() is the cursor for the next page, so this needs an adapter
                // created by a first successful load.
                initPrizeData(adapter.getMaxId(), "down");
            }
        });// 刷新时回调
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // viewContainer is assigned before super.onCreateView, whose return value is the view this
        // fragment shows.
        viewContainer = inflater.inflate(R.layout.fragment_lottery_info, container, false);
        ViewHelper.init(this, viewContainer);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

}
