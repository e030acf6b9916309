/*
 * Shows two announcement tabs in a pager: prizes (type 1) and exchanges (type 2), each a
 * LotteryInfoFragment. The tab titles come from the lottery_title array.
 */
package com.lordenor.jyapp.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lordenor.jyapp.R;
import com.lordenor.jyapp.App;
import com.lordenor.jyapp.list.adapter.SimpleFragmentPagerAdapter;

/**
 * 主要用来显示中奖和兑换公告
 * 
 */
public class MyLotterFragment extends MyPagerFragment {

    @Override
    public SimpleFragmentPagerAdapter getPagerAdapter() {
        Context context = App.getAppContext();
        // Both caption strings must be non-empty, or instance drops the arguments and the second
        // tab falls back to the prize type.
        return new SimpleFragmentPagerAdapter(getChildFragmentManager(), new Fragment[] { LotteryInfoFragment.instance(1, context.getString(R.string.prize_time),
                context.getString(R.string.prize_name)),
                LotteryInfoFragment.instance(2, context.getString(R.string.give_time), context.getString(R.string.gift_name)) }, context.getResources()
                .getStringArray(R.array.lottery_title));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
