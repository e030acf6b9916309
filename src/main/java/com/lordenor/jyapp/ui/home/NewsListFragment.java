package com.lordenor.jyapp.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lordenor.jyapp.R;
import com.lordenor.jyapp.annotation.Id;
import com.lordenor.jyapp.annotation.util.ViewHelper;
import com.lordenor.jyapp.event.ListLoadEvent;
import com.lordenor.jyapp.list.ItemAdapter;
import com.lordenor.jyapp.model.ShareInfo;
import com.lordenor.jyapp.rxhttp.RxHttp;
import com.lordenor.jyapp.ui.ArticleDetailActivity;
import com.lordenor.jyapp.ui.MyFragment;
import com.lordenor.jyapp.ui.WebImageActivity;
import com.lordenor.jyapp.ui.WebViewFragment;
import com.lordenor.jyapp.util.ImageLoaderHelper;
import com.lordenor.jyapp.widget.FrameView;
import com.lordenor.jyapp.widget.listview.PullToRefreshListView;
import com.lordenor.jyapp.widget.listview.IPullToRefresh;
import com.lordenor.jyapp.widget.listview.OnPullRefreshListener;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

/**
 * The articles of one news channel (action "article_list", paged), a page of NewsFragment. It
 * loads when NewsFragment asks for its channel (ListLoadEvent) and drops its articles again when
 * NewsFragment recycles it; pull down reloads, pull up loads the next page. An article opens in
 * the web view (ArticleDetailActivity with WebViewFragment), its picture in WebImageActivity.
 */
public class NewsListFragment extends MyFragment implements OnPullRefreshListener<ListView> {

	private static final String ARG_ID = "id";
	private static final String ARG_NAME = "name";

	@Id(id = R.id.fv_frame)
	private FrameView mFrameView;
	@Id(id = R.id.pl_list)
	private PullToRefreshListView mList;

	private String mId;
	private NewsAdapter mAdapter;
	/** The last page shown; 0 while nothing is loaded. */
	private int mPage;

	public static NewsListFragment newInstance(String id, String name) {
		NewsListFragment fragment = new NewsListFragment();
		Bundle args = new Bundle();
		args.putString(ARG_ID, id);
		args.putString(ARG_NAME, name);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		if (args != null) {
			mId = args.getString(ARG_ID);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_news_list, container, false);
		ViewHelper.init(this, view);
		mFrameView.setEmptyInfo(R.string.news_empty);
		mList.setMode(com.lordenor.jyapp.widget.listview.RefreshMode.BOTH);
		mList.setOnRefreshListener(this);
		// The adapter lives with the fragment, not its view, so loaded articles survive a
		// recreated view; it is only made once.
		if (mAdapter == null) {
			mAdapter = new NewsAdapter(getActivity(), null);
		}
		mList.setAdapter(mAdapter);
		mList.getRefreshableView().setOnItemClickListener((parent, v, position, id) -> {
			Object item = parent.getItemAtPosition(position);
			if (item instanceof ShareInfo) {
				ShareInfo info = (ShareInfo) item;
				ArticleDetailActivity.toActivity(getActivity(), WebViewFragment.class,
						WebViewFragment.newInstance(info.title, info.url).getArguments());
			}
		});
		// The frame's state follows mPage: loaded articles are shown again as they are; otherwise
		// the frame waits for the channel's first load.
		if (mPage > 0) {
			mFrameView.setContainerShown(false);
		} else {
			mFrameView.setProgressShown(false);
		}
		return view;
	}

	@Subscribe
	public void onListLoadEvent(ListLoadEvent event) {
		// Only this fragment's channel loads, and only when nothing is loaded yet, so repeated
		// events for the shown channel do not reload it.
		if (event.id != null && event.id.equals(mId) && 0 == mPage) {
			load(1);
		}
	}

	private void load(final int page) {
		RxHttp.callItems(this, "article_list", ShareInfo.class, (items, more) -> {
			// The answer can arrive after the view is gone; mList and mFrameView then belong to a
			// dead view.
			if (getView() == null) {
				return;
			}
			if (1 == page) {
				mAdapter.f(items);
			} else {
				mAdapter.e(items);
			}
			// mPage moves only on success, so a failed later page is retried as the same page and
			// pull up keeps asking for mPage + 1.
			mPage = page;
			mList.onRefreshComplete();
			mList.setFooterShown(more);
			mFrameView.setContainerShown(false);
		}, (isApiError, e) -> {
			if (getView() == null) {
				return;
			}
			mList.onRefreshComplete();
			// On page 1 the list is emptied and mPage becomes 1, so the channel counts as loaded
			// and later ListLoadEvents do not ask again; on later pages only the footer goes.
			if (200001 == e.code) {
				// no (more) articles in this channel
				if (1 == page) {
					mAdapter.f(null);
					mPage = page;
					mFrameView.a(false);
				} else {
					mList.setFooterShown(false);
				}
			} else if (0 == mPage) {
				mFrameView.setRepeatRunnable(() -> load(page));
			} else {
				mList.setFooterErrotShown();
				mList.setFooterTryListener(() -> load(page));
			}
		}, mId, page);
	}

	@Override
	public void onPullDownToRefresh(IPullToRefresh<ListView> refreshView) {
		load(1);
	}

	@Override
	public void onPullUpToRefresh(IPullToRefresh<ListView> refreshView) {
		// Pull up before the first page has loaded does nothing; pull down always starts at page
		// 1.
		if (mPage > 0) {
			load(mPage + 1);
		}
	}

	/** Drops the loaded articles (the page is far from the one shown); the next load starts over. */
	public void recycler() {
		if (0 == mPage) {
			return;
		}
		// Reset first, so the next ListLoadEvent for this channel loads page 1 again.
		mPage = 0;
		if (mAdapter != null) {
			mAdapter.f(null);
		}
		// May run while the view is gone; then only the data is dropped.
		if (mFrameView != null && getView() != null) {
			mFrameView.setProgressShown(false);
		}
	}

	/** An article row: picture, title, summary; the picture opens in WebImageActivity. */
	static class NewsAdapter extends ItemAdapter<ShareInfo> {

		NewsAdapter(Context context, ArrayList<ShareInfo> items) {
			super(context, items);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are reused, so every field and the picture's click listener are set again for
			// this row's article.
			View view = convertView != null ? convertView
					: LayoutInflater.from(context).inflate(R.layout.item_news, parent, false);
			final ShareInfo info = getItem(position);
			((TextView) view.findViewById(R.id.tv_title)).setText(info.title);
			((TextView) view.findViewById(R.id.tv_content)).setText(info.description);
			ImageView thumb = (ImageView) view.findViewById(R.id.iv_thumb);
			ImageLoaderHelper.disPlayImage(thumb, info.thumb);
			thumb.setOnClickListener(v -> {
				Intent intent = new Intent(v.getContext(), WebImageActivity.class);
				// WebImageActivity takes an array of URLs and a start index; here the single
				// thumbnail at 0.
				intent.putExtra("urls", new String[] { info.thumb });
				intent.putExtra("position", 0);
				v.getContext().startActivity(intent);
			});
			return view;
		}
	}
}
