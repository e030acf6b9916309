/*
 * Loads jokes for one tag from the network, a page at a time, into the list and adapter this class
 * inherits. The first page is requested with maxId -1 and a null action, and each later page with
 * the adapter's max id and "down". A failed request stores a retry in repeatRunnable that repeats
 * the same call. With no network, repeatRunnable instead opens the system settings. A page of
 * fewer than 30 jokes hides the load-more footer, so the list ends there.
 */
package com.lordenor.jyapp.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lidroid.xutils.b.b;
import com.lidroid.xutils.c.h;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.listener.Task;
import com.lordenor.jyapp.model.TextJoke;
import com.lordenor.jyapp.network.HttpManager;
import com.lordenor.jyapp.network.NetWorkManager;
import com.lordenor.jyapp.network.SimpleRequestCallback;
import com.lordenor.jyapp.util.JsonUtils;
import com.lordenor.jyapp.util.PackageUtil;

import java.util.ArrayList;

public class JokeTagListFragment extends AbsUserJokeListFragment {

    /**
     * The tag id goes under "id" and is read back by getJokeDataByTag; "pop" is always true here.
     */
    public static Fragment instance(String title, String info, int id) {
        Fragment details = new JokeTagListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putString("title", title);
        bundle.putString("info", info);
        bundle.putBoolean("pop", true);
        details.setArguments(bundle);
        return details;
    }

    /**
     * Does nothing at all when the fragment has no arguments, so the spinner is never shown in
     * that case.
     */
    final void getJokeDataByTag(final int maxId, final String action) {
        if (getArguments() != null) {
            titleBar.showIndeterminate(true);
            NetWorkManager.getTagDataList(getArguments().getInt("id"), maxId, action, new SimpleRequestCallback<String>() {

                @Override
                public void onFailure(b error, String msg) {
                    super.onFailure(error, msg);
                    setRepeatShown(true);
                    titleBar.showIndeterminate(false);
                    setRepeatInfo(R.string.pull_to_refresh_try);
                    repeatRunnable = new Runnable() {

                        @Override
                        public void run() {
                            getJokeDataByTag(maxId, action);
                        }
                    };
                }

                @Override
                public void onSuccess(h<String> responseInfo) {
                    super.onSuccess(responseInfo);
                    // The first task receives the JSON body; the second task runs with an Integer
                    // in place of it and closes the spinner and footer.
                    JsonUtils.initResponseData(responseInfo.a, new Task<String>() {

                        @Override
                        public void run(String json) {
                            ArrayList<TextJoke> jokes = JsonUtils.getJokeList(json);
                            // A null or empty list shows the empty view only if nothing has loaded
                            // yet; otherwise the load-more footer is hidden.
                            if (jokes != null && !jokes.isEmpty()) {
                                setContainerShown(true);
                                if (null == adapter) {
                                    setAdapter(jokes);
                                } else {
                                    adapter.addFootItems(jokes);
                                }
                                // A short page marks the end, e.g. 12 jokes adds the rows and
                                // hides the footer, while 30 keeps it for another load.
                                if (30 > jokes.size()) {
                                    listView.setFooterShown(false);
                                }
                            } else if (null == adapter) {
                                setEmptyShown(true);
                            } else {
                                listView.setFooterShown(false);
                            }
                            listView.onRefreshComplete();
                            titleBar.showIndeterminate(false);
                        }
                    }, new Task<Integer>() {

                        @Override
                        public void run(Integer values) {
                            // The empty view appears only if no page has loaded yet; rows already
                            // shown stay visible.
                            if (null == adapter) {
                                setEmptyShown(true);
                            }
                            titleBar.showIndeterminate(false);
                            listView.setFooterShown(false);
                        }
                    });

                }
            }, new HttpManager.NoNetworkListener() {

                @Override
                public void noNetwork() {
                    titleBar.showIndeterminate(false);
                    setRepeatInfo(R.string.setting);
                    repeatRunnable = new Runnable() {

                        @Override
                        public void run() {
                            PackageUtil.startSetting(getActivity());
                        }
                    };
                }
            });
        }
    }

    @Override
    public void initData() {
        getJokeDataByTag(-1, null);
    }

    @Override
    public void onListLoadMore() {
        // Relies on a first successful load having created the adapter, because its max id is the
        // cursor for the next page.
        getJokeDataByTag(adapter.getMaxId(false), "down");
    }

}
