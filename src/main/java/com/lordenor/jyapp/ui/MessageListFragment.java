/*
 * Pages are tracked in the page field, which stays 0 until a first page succeeds and then holds
 * the last page loaded. Pull-down reloads page 1, and pull-up asks for page + 1 only after some
 * page has loaded. Error code 200001 is treated as no more data. Any other error shows the
 * full-screen repeat while nothing has loaded, and a footer retry after that.
 */
package com.lordenor.jyapp.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lordenor.jyapp.App;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.list.ItemAdapter;
import com.lordenor.jyapp.model.AppMessage;
import com.lordenor.jyapp.rxhttp.RxHttp;
import com.lordenor.jyapp.widget.listview.PullToRefreshListView;
import com.lordenor.jyapp.widget.listview.IPullToRefresh;
import com.lordenor.jyapp.widget.listview.RefreshMode;
import com.lordenor.jyapp.widget.listview.OnPullRefreshListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * One list of the message centre: the messages of a type (action "notify_list", paged; 1 the
 * user's notifications, 2 the notices). A message opens in MessageDetailActivity.
 */
public class MessageListFragment extends ProgressFragment implements OnPullRefreshListener<ListView> {

    private static final String TYPE = "type";

    private int type;
    private PullToRefreshListView listView;
    private MessageAdapter adapter;
    private int page;

    public static MessageListFragment newInstance(int type) {
        MessageListFragment fragment = new MessageListFragment();
        Bundle args = new Bundle();
        args.putInt(TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewContainer = inflater.inflate(R.layout.fragment_message_list, container, false);
        listView = (PullToRefreshListView) viewContainer.findViewById(R.id.listView1);
        // the selection bar belongs to the joke messages' list
        viewContainer.findViewById(R.id.checkLayout).setVisibility(View.GONE);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Type 1 is used when arguments or the key are missing.
        type = getArguments() == null ? 1 : getArguments().getInt(TYPE, 1);
        setTitleShown(false);
        setEmptyInfo(R.string.no_message_item);
        listView.setMode(RefreshMode.BOTH);
        listView.setOnRefreshListener(this);
        listView.setAdapter(adapter = new MessageAdapter(getActivity(), null));
        // Positions whose item is not an AppMessage do nothing.
        listView.getRefreshableView().setOnItemClickListener((parent, view, position, id) -> {
            Object item = parent.getItemAtPosition(position);
            if (item instanceof AppMessage) {
                Intent intent = new Intent(getActivity(), MessageDetailActivity.class);
                intent.putExtra("item", (AppMessage) item);
                startActivity(intent);
            }
        });
        setProgressShown(false);
        load(1);
    }

    /**
     * The parameter shadows the field: page is the page being asked for, and this.page is the last
     * one that succeeded.
     */
    private void load(final int page) {
        RxHttp.callItems(this, "notify_list", AppMessage.class, (items, more) -> {
            // Page 1 and later pages go to two different adapter methods.
            if (1 == page) {
                adapter.f(items);
            } else {
                adapter.e(items);
            }
            // Set only on success, so a failed request never moves the pull-up cursor.
            this.page = page;
            listView.onRefreshComplete();
            // The footer follows the server's more flag, so it disappears after the last page.
            listView.setFooterShown(more);
            setContainerShown(false);
        }, (isApiError, e) -> {
            listView.onRefreshComplete();
            // Code 200001 on page 1 passes null to the adapter and shows the empty view; on a
            // later page it only hides the footer.
            if (200001 == e.code) {
                if (1 == page) {
                    adapter.f(null);
                    setEmptyShown(false);
                } else {
                    listView.setFooterShown(false);
                }
            } else if (0 == this.page) {
                setRepeatRunnable(() -> load(page));
            } else {
                listView.setFooterErrotShown();
                listView.setFooterTryListener(() -> load(page));
            }
        }, type, page);
    }

    @Override
    public void onPullDownToRefresh(IPullToRefresh<ListView> refreshView) {
        load(1);
    }

    @Override
    public void onPullUpToRefresh(IPullToRefresh<ListView> refreshView) {
        // Ignores pull-up until a first page has loaded.
        if (page > 0) {
            load(page + 1);
        }
    }

    /** A message row: title, time, text (title and text are HTML). */
    static class MessageAdapter extends ItemAdapter<AppMessage> {

        private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        MessageAdapter(Context context, List<AppMessage> items) {
            super(context, items);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused, so every field is set again below.
            View view = convertView != null ? convertView
                    : LayoutInflater.from(context).inflate(R.layout.item_message, parent, false);
            AppMessage item = getItem(position);
            // An empty title or content shows this fallback text in its place.
            String none = App.a(R.string.non);
            ((TextView) view.findViewById(R.id.tv_title)).setText(Html.fromHtml(TextUtils.isEmpty(item.title) ? none : item.title));
            ((TextView) view.findViewById(R.id.tv_content)).setText(Html.fromHtml(TextUtils.isEmpty(item.content) ? none : item.content));
            ((TextView) view.findViewById(R.id.tv_time)).setText(format.format(new Date(item.add_time * 1000L)));
            return view;
        }
    }
}
