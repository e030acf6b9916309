/*
 * Shows a list of JokeAd entries fetched with NetWorkManager.getJokeAd in an AppListAdapter, below
 * a header image sized to the screen width. onActivityCreated runs the steps in order: the header
 * first, then the request, the pull listener, and a broadcast receiver whose callback redraws the
 * list when a "download_complete" intent arrives. The adapter is created once per view:
 * initListData skips the request while it exists, and onDestroyView clears it along with the
 * receiver so a recreated view loads again.
 */
package com.lordenor.jyapp.ui;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lidroid.xutils.b.b;
import com.lidroid.xutils.c.h;
import com.lordenor.jyapp.App;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.annotation.ID;
import com.lordenor.jyapp.annotation.util.ViewHelper;
import com.lordenor.jyapp.list.adapter.AppListAdapter;
import com.lordenor.jyapp.listener.ITask;
import com.lordenor.jyapp.listener.OperatListener;
import com.lordenor.jyapp.model.JokeAd;
import com.lordenor.jyapp.network.NetWorkManager;
import com.lordenor.jyapp.network.SimpleRequestCallback;
import com.lordenor.jyapp.receive.StartDownReceiver;
import com.lordenor.jyapp.util.JsonUtils;
import com.lordenor.jyapp.util.UnitUtils;
import com.lordenor.jyapp.widget.listview.PullToRefreshBase;
import com.lordenor.jyapp.widget.listview.PullToRefreshListView;

import java.util.List;

public class GameListFragment extends ProgressFragment implements OperatListener {

	@ID(id = R.id.pull_refresh_listview)
	PullToRefreshListView listView = null;
	private StartDownReceiver receiver;
	AppListAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		viewContainer = inflater.inflate(R.layout.fragment_congratulate, container, false);
		ViewHelper.init(this, viewContainer);
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		this.setTitleShown(true);
		titleBar.setPageTitle(R.string.game);
		this.setProgressShown(true);
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		// The header is added before initListData can set an adapter, because older ListView
		// versions accept header views only before setAdapter.
		initListHeadView();
		initListData();
		setListener();
		registReceiver();
	}

	/**
	 * 初始化listview的头部view
	 */
	private void initListHeadView() {
		final FragmentActivity act = this.getActivity();
		LinearLayout headView = new LinearLayout(act);
		headView.setOrientation(LinearLayout.HORIZONTAL);
		headView.setPadding(0, UnitUtils.dip2px(act, 10), 0, 0);
		// A color of 0 is fully transparent.
		headView.setBackgroundColor(0);
		// AbsListView.LayoutParams are used because the view becomes a row of the ListView.
		headView.setLayoutParams(new AbsListView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		ImageView img = new ImageView(act);
		// 609 by 120 sets the header's width-to-height ratio, so the height follows the screen
		// width. For example, an App.sWidth of 1080 gives a scale of 1080/609 ≈ 1.773 and a height
		// of (int) 212.8 = 212 pixels.
		final float mWhelp = 609;
		final float mHhelp = 120;
		float scale = App.sWidth * 1.0f / mWhelp;
		img.setScaleType(ImageView.ScaleType.FIT_CENTER);
		headView.addView(img, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (scale * mHhelp)));
		listView.getRefreshableView().addHeaderView(headView);
	}

	/**
	 * 初始化listview的数据，并且设置adapter
	 */
	private void initListData() {
		// A request is sent only when a view exists and no list has been built for it yet.
		if (viewContainer != null && adapter == null) {
			titleBar.showIndeterminate(true);
			NetWorkManager.getJokeAd(new SimpleRequestCallback<String>(){
				private boolean retried;

				@Override
				public void onFailure(b error, String msg) {
					super.onFailure(error, msg);
					titleBar.showIndeterminate(false);
				}

				@Override
				public void onSuccess(h<String> resp) {
					super.onSuccess(resp);
					titleBar.showIndeterminate(false);
					if (!TextUtils.isEmpty(resp.a)) {

						JsonUtils.setRequestData(resp.a, new ITask<String>() {

							@Override
							public void run(String... arg0) {
								List<JokeAd> list = JsonUtils.getJokeAds(arg0[0]);
								// With a null or empty list, setContainerShown is never reached,
								// so the progress state stays as it was.
								if (list != null && !list.isEmpty()) {
									setContainerShown(true);
									adapter = new AppListAdapter(getActivity(), listView.getRefreshableView(), list);
									listView.setAdapter(adapter);
									// Fewer than 30 entries means there is nothing more to pull,
									// so pulling is switched off: 8 ads disable it, while 30 keep
									// PULL_FROM_END.
									if (list.size() < 30) {
										listView.setMode(PullToRefreshBase.Mode.DISABLED);
									}
								}
							}
						});
					}else if (!retried) {
						// An empty response body makes the request again once, with the same
						// callback.
						retried = true;
						NetWorkManager.getJokeAd(this);
					}
				}
			});
		}
	}

	private void registReceiver() {
		receiver = new StartDownReceiver();
		// The receiver is registered on the activity, so it has to be unregistered in
		// onDestroyView when the view goes away.
		getActivity().registerReceiver(receiver, new IntentFilter("download_complete"));
		receiver.setStartDownListener(new Runnable() {
			@Override
			public void run() {
				// The broadcast can arrive before the list loads or after onDestroyView has
				// cleared the adapter, so a null adapter is skipped.
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
			}
		});
	}

	private void setListener() {
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// A pull-up ends at once because this list does no paging; the indicator is simply
				// closed.
				listView.onRefreshComplete();
			}

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			}
		});
	}

	public static Fragment instance(int type) {
		GameListFragment item = new GameListFragment();
		Bundle bundle = new Bundle();
		// The type is stored under the "type" argument key.
		bundle.putInt("type", type);
		item.setArguments(bundle);
		return item;
	}

	@Override
	public void onDestroyView() {
		if (receiver != null) {
			getActivity().unregisterReceiver(receiver);
			// Setting the receiver to null after unregistering keeps onAttach and later calls from
			// unregistering it a second time.
			receiver = null;
		}
		// Clearing the adapter lets initListData load again when the view is recreated.
		adapter = null;
		super.onDestroyView();
	}

	@Override
	public void onAttach(Activity activity) {
		if (receiver != null) {
			getActivity().unregisterReceiver(receiver);
		}
		super.onAttach(activity);
	}

	@Override
	public void onOperate(int type, Bundle data) {

	}
}
