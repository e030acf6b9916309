/*
 * Base screen for a pull-to-refresh list of TextJoke items. Subclasses fetch data in initData and
 * onListLoadMore, then pass results to setAdapter, which builds a JokeAdapter and wires its
 * comment, share, detail and user callbacks to fragments added into R.id.ch. onActivityCreated
 * sets up the title bar, the empty and error listeners and the refresh listener before calling
 * initData, so subclasses start loading with progress already shown. The title bar home button
 * sends action 7, which either pops the back stack or finishes the activity, as the "pop" argument
 * decides.
 */
package com.lordenor.jyapp.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.baidu.mobad.feeds.a_2;
import com.baidu.mobad.feeds.b_2;
import com.baidu.mobad.feeds.e;
import com.baidu.mobad.feeds.m;
import com.baidu.mobad.feeds.o;
import com.baidu.mobad.feeds.p;
import com.baidu.mobad.feeds.s;
import com.lordenor.jyapp.App;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.annotation.ID;
import com.lordenor.jyapp.annotation.util.ViewHelper;
import com.lordenor.jyapp.list.adapter.JokeAdapter;
import com.lordenor.jyapp.list.adapter.JokeAdapter.OnJokeListener;
import com.lordenor.jyapp.listener.MTask;
import com.lordenor.jyapp.listener.OperatListener;
import com.lordenor.jyapp.model.AdConfig;
import com.lordenor.jyapp.model.TextJoke;
import com.lordenor.jyapp.preference.CatId;
import com.lordenor.jyapp.util.FragmentUtils;
import com.lordenor.jyapp.util.MediaPlayerHelper;
import com.lordenor.jyapp.util.PromptUtils;
import com.lordenor.jyapp.widget.listview.PullToRefreshBase;
import com.lordenor.jyapp.widget.listview.PullToRefreshBase.Mode;
import com.lordenor.jyapp.widget.listview.PullToRefreshBase.OnRefreshListener;
import com.lordenor.jyapp.widget.listview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.EnumSet;

public abstract class AbsUserJokeListFragment extends ProgressFragment
		implements OnClickListener, OperatListener,
		OnRefreshListener<ListView> {

	protected JokeAdapter adapter;
	@ID(id = R.id.list)
	protected PullToRefreshListView listView;
	private m requestParameters;
	/**
	 * Set only when setAdapter wraps adapter without an exception; otherwise listView shows
	 * adapter directly.
	 */
	private a_2 adAdapter;

	/**
	 * Optional "title" and "info" arguments replace the title bar text and the empty-state
	 * message; missing or empty values leave the current ones in place.
	 */
	private void initArgs() {
		Bundle args = getArguments();
		if (args != null) {
			String title = args.getString("title");
			String info = args.getString("info");
			if (!TextUtils.isEmpty(title)) {
				titleBar.setTitle(title);
			}
			if (!TextUtils.isEmpty(info)) {
				setEmptyInfo(info);
			}
		}
	}

	/**
	 * 加载数据
	 */
	public abstract void initData();

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setTitleShown(true);
		titleBar.setDisplayHome(true);
		titleBar.setBackListener(this);

		setEmptyListener(this);
		setErrorListener(this);
		listView.setOnRefreshListener(this);
		// With only pull-from-end enabled, loading more goes through onPullUpToRefresh, and
		// onPullDownToRefresh does nothing.
		listView.setMode(Mode.PULL_FROM_END);
		setProgressShown(true);// 显示加载动画
		// initArgs runs after initData, so a title or empty text from the arguments overrides
		// anything initData set synchronously.
		initData();
		initArgs();
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.titlebar_home:
			onOperate(7, null);
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		viewContainer = inflater.inflate(R.layout.list_fragment, container,
				false);
		ViewHelper.init(this, viewContainer, true);
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	public abstract void onListLoadMore();

	@Override
	public void onOperate(int action, Bundle data) {
		// With "pop" true the fragment leaves through the back stack; otherwise the activity
		// returns result code 1 and finishes. If there are no arguments or "pop" is false, and the
		// activity is already gone, nothing happens.
		if (7 == action) {
			if (getArguments() != null && getArguments().getBoolean("pop")) {
				getFragmentManager().popBackStack();
			} else if (getActivity() != null) {
				getActivity().setResult(1);
				getActivity().finish();
			}
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		onListLoadMore();
	}

	protected void setAdapter(ArrayList<TextJoke> list) {
		// The "a" argument selects favourite mode: the third JokeAdapter flag is true only when it
		// equals CatId.MY_FAVORITE, and the isEmpty check keeps a null s from reaching equals.
		String s = null;
		if (getArguments() != null) {
			s = getArguments().getString("a");
		}
		adapter = new JokeAdapter(getActivity(), listView.getRefreshableView(),
				list, !TextUtils.isEmpty(s) && s.equals(CatId.MY_FAVORITE),
				CatId.PASS);
		adapter.setJokeListener(new OnJokeListener() {

			@Override
			public void comment(TextJoke item) {
				Fragment f = JokeInfoFragment.instance(item);
				FragmentUtils.addFragment(getActivity(), f, R.id.ch, true);
			}

			@Override
			public void share(final TextView collect, final TextView shares,
					final TextJoke item) {
				PromptUtils.showShareDialog(getActivity(), item,
						new MTask<Boolean, Boolean>() {

							@Override
							public void run(Boolean result1, Boolean result2) {
								// There are three outcomes. If result1 is true, love goes up by
								// one and collect is selected. Otherwise, if result2 is true,
								// shares goes up by one and the item is flagged needUpdate. If
								// both are false, love goes down by one and collect is deselected,
								// so love 5 becomes 4.
								if (result1) {
									item.love = item.love + 1;
									collect.setText(String.valueOf(item.love));
									collect.setSelected(result1);
								} else if (result2) {
									if (result2) {
										item.shares = item.shares + 1;
										shares.setText(String
												.valueOf(item.shares));
									}
									item.needUpdate = true;
								} else {
									item.love = item.love - 1;
									collect.setText(String.valueOf(item.love));
									collect.setSelected(result1);
								}
							}
						});
			}

			@Override
			public void toJokeInfo(int position, ArrayList<TextJoke> jokes) {
				// When the fragment has arguments, that same Bundle is reused, so position and
				// jokes are written into the fragment's own arguments and stay there.
				Bundle b = getArguments();
				if (b == null) {
					b = new Bundle();
				}
				b.putInt("position", position);
				b.putParcelableArrayList("jokes", jokes);
				MediaPlayerHelper.getInstance().setOpenList(listView.getRefreshableView());
				Fragment f = JokeInfoWheelFragment.instance(b);
				FragmentUtils.addFragment(getActivity(), f, R.id.ch, true);
			}

			@Override
			public void userInfo(TextJoke item) {// 跳转到用户中心
				Fragment f = UserJokeCenter1Fragment.instance(item);
				FragmentUtils.addFragment(getActivity(), f, R.id.ch, true);
			}
		});

		// When App.getAdConfig() has data and its isFlowad() is true, adapter is wrapped in an a_2
		// built from the betnum values and given a layout of list_item_joke_ad_normal_simple ids,
		// and listView shows the wrapper. Any exception during that setup falls back to the plain
		// adapter.
		AdConfig ac = App.getAdConfig();
		if (null != ac && ac.data != null && ac.data.isFlowad()) {
			try {
				if (null != ac) {
					adAdapter = new a_2(getActivity(), adapter, b_2.c()
							.a(ac.data.betnum1).a(ac.data.betnum2)
							.b(ac.data.betnum3).a());
				} else {
					adAdapter = new a_2(getActivity(), adapter, b_2.c()
							.a(5).a(10).b(15).a());
				}
				e styleParams = new e(new s(
						R.layout.list_item_joke_ad_normal_simple).a(
						R.id.ad_img_des).b(R.id.ad_title).d(R.id.ad_img)
						.e(R.id.ad_logo).c(R.id.ad_oem_logo).a());
				adAdapter.a(styleParams);
				requestParameters = new o().a("游戏,职场")
						.a(600).b(500).c(3)
						.a(EnumSet.of(p.TITLE, p.TEXT, p.ICON_IMAGE,
								p.MAIN_IMAGE)).a(true).a();
				adAdapter.a("", requestParameters);
				listView.setAdapter(adAdapter);
			} catch (Exception e) {
				listView.setAdapter(adapter);
			}
		} else {
			listView.setAdapter(adapter);
		}
		// The two true flags pause image loading both while the list scrolls and while it flings.
		listView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(),
				true, true));
	}
}
