/*
 * Loads joke tags from the network and shows them in a pull-to-refresh list, and tapping a tag
 * opens JokeTagListFragment for it. onActivityCreated starts the first load, and a pull calls
 * getTagData again with the adapter's highest id and "down". getTagData is the one loading path:
 * it checks the network, requests the list, and on success either builds the adapter from the
 * first batch or appends later batches to it. The adapter field is shared state: while it is null
 * nothing has been shown yet, and both onOperate and the empty-view branch rely on that.
 */
package com.lordenor.jyapp.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lidroid.xutils.b.b;
import com.lidroid.xutils.c.h;
import com.lordenor.jyapp.App;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.annotation.ID;
import com.lordenor.jyapp.annotation.util.ViewHelper;
import com.lordenor.jyapp.list.adapter.JokeTagAdapter;
import com.lordenor.jyapp.listener.OperatListener;
import com.lordenor.jyapp.listener.Task;
import com.lordenor.jyapp.model.JokeTag;
import com.lordenor.jyapp.network.HttpManager;
import com.lordenor.jyapp.network.NetWorkManager;
import com.lordenor.jyapp.network.SimpleRequestCallback;
import com.lordenor.jyapp.util.FragmentUtils;
import com.lordenor.jyapp.util.JsonUtils;
import com.lordenor.jyapp.util.PackageUtil;
import com.lordenor.jyapp.widget.listview.PullToRefreshBase;
import com.lordenor.jyapp.widget.listview.PullToRefreshListView;

import android.support.v4.app.FragmentActivity;

import java.util.ArrayList;

public class FindFragment extends ProgressFragment implements OperatListener {

    @ID(id = R.id.pull_refresh_listview)
    PullToRefreshListView listView;

    JokeTagAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // viewContainer must be set before super.onCreateView, whose return value is the view this
        // fragment shows.
        viewContainer = inflater.inflate(R.layout.fragment_taotaolist, container, false);
        ViewHelper.init(this, viewContainer);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only pulling from the end of the list is enabled.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        setTitleShown(true);
        titleBar.setPageTitle(R.string.joke_tag);
        setProgressShown(true);
        // The first load passes maxId -1 and no action, while later loads pass the adapter's
        // highest id with "down".
        getTagData(-1, null);

        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Asks for the batch after the adapter's highest id, so it relies on an earlier
                // successful load having created the adapter.
                getTagData(adapter.getMaxId(), "down");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });
    }

    @Override
    public void onOperate(int type, Bundle data) {
        // Ignored while the fragment is detached, because a reload touches views and the activity.
        if (!isAdded()) return;

        switch (type) {
            // Type 4 reloads from the start only when nothing has been loaded yet, and a list
            // already showing is left as it is.
            case 4:
                if (adapter == null) {
                    setProgressShown(true);
                    getTagData(-1, null);
                }
                break;
        }
    }

    /**
     * @param action down:加载更多
     */
    final void getTagData(final int maxId, final String action) {
        // Without a network no request is made: the repeat view shows the no-network message, and
        // its retry action opens the system settings through PackageUtil instead of loading again.
        if (!HttpManager.checkNetWork()) {
            delayShowRepeat(true);
            setRepeatInfo(R.string.error_no_network);
            repeatRunnable = new Runnable() {
                @Override
                public void run() {
                    PackageUtil.startSetting(getActivity());
                }
            };
            return;
        }
        // The title bar spinner keeps running until the failure or success callback turns it off.
        titleBar.showIndeterminate(true);

        NetWorkManager.getTagList(maxId, action, new SimpleRequestCallback<String>() {
            @Override
            public void onFailure(b error, final String msg) {
                super.onFailure(error, msg);

                // The retry action keeps the same maxId and action, so a failed "down" load
                // retries the same batch rather than restarting from -1.
                setRepeatShown(true);
                setRepeatInfo(R.string.error_host);
                titleBar.showIndeterminate(false);
                repeatRunnable = new Runnable() {
                    @Override
                    public void run() {
                        setProgressShown(true);
                        getTagData(maxId, action);
                    }
                };
            }

            @Override
            public void onSuccess(h<String> resp) {
                super.onSuccess(resp);
                titleBar.showIndeterminate(false);

                // Two tasks are handed to initResponseData: the first receives a data string and
                // parses tags from it, and the second receives an integer code and only adjusts
                // the empty view and the footer.
                JsonUtils.initResponseData(resp.a, new Task<String>() {

                    @Override public void run(String data) {
                        setContainerShown(false);
                        ArrayList<JokeTag> tags = JsonUtils.getJokeTags(data);
                        if (tags != null && !tags.isEmpty()) {
                            final FragmentActivity act = getActivity();
                            if (getActivity() != null) {
                                // The first non-empty batch creates the adapter and wires item
                                // clicks, and each later batch is appended with addTags so
                                // existing rows stay in place.
                                if (adapter == null) {
                                    adapter = new JokeTagAdapter(act, tags);
                                    adapter.setOnItemClick(new Task<JokeTag>() {
                                        @Override
                                        public void run(JokeTag data) {
                                            // A click can arrive after the fragment is detached,
                                            // so isAdded keeps it from adding a fragment through a
                                            // missing activity.
                                            if (isAdded()) {
                                                FragmentUtils.addFragment(FindFragment.this.getActivity(), JokeTagListFragment.instance(data.alias,
                                                        App.getAppContext().getString(R.string.no_joke_tag), data.tagid), R.id.fragment_container, true);
                                            }
                                        }
                                    });
                                    listView.setAdapter(adapter);
                                } else {
                                    adapter.addTags(tags);
                                }
                            }
                            // A batch of fewer than 30 tags is treated as the last one: 12 tags
                            // hides the footer, while exactly 30 leaves it in place for another
                            // pull.
                            if (30 > tags.size()) {
                                listView.setFooterShown(false);
                            }
                        }
                        // This runs whether or not tags came back, so the pull indicator stops
                        // after any data response.
                        listView.onRefreshComplete();
                    }
                }, new Task<Integer>() {
                    @Override
                    public void run(Integer code) {

                        // setEmptyShown is applied only when no list has been built yet, so a list
                        // that is already showing keeps showing.
                        if (adapter == null) {
                            setEmptyShown(false);
                        }
                        listView.setFooterShown(false);
                    }
                });

            }

        });
    }
}
