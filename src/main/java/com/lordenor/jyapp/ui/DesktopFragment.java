/*
 * Builds the home screen's tabbed list and passes numeric action codes down to the tab pages.
 * initData creates one JokeListFragment per entry of the navigation bar string array, keyed by
 * CatId.actions and CatId.catIds at the same index. Page changes, clicks, activity results and
 * onOperate calls are all forwarded through nofityListData or the pager adapter. Push broadcasts
 * of type "update" store new per-category max ids, and showReference compares them with the stored
 * max id to tell HomeFragment to show (18) or hide (19) the red dot. The receiver is registered in
 * onActivityCreated and released in onDestroy, after ViewHelper.init has filled the @ID fields in
 * onCreateView.
 */
package com.lordenor.jyapp.ui;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import cn.jpush.android.api.JPushInterface;

import com.taobao.newxp.common.AlimmContext;
import com.taobao.newxp.controller.ExchangeDataService;
import com.taobao.newxp.view.ExchangeViewManager;
import com.lordenor.jyapp.App;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.annotation.ID;
import com.lordenor.jyapp.annotation.util.ViewHelper;
import com.lordenor.jyapp.list.adapter.SimpleFragmentPagerAdapter;
import com.lordenor.jyapp.listener.Guideable;
import com.lordenor.jyapp.listener.OnItemCheckListener;
import com.lordenor.jyapp.listener.OperatListener;
import com.lordenor.jyapp.model.AdConfig;
import com.lordenor.jyapp.model.PushMessage;
import com.lordenor.jyapp.model.TextJoke;
import com.lordenor.jyapp.network.HttpManager;
import com.lordenor.jyapp.network.NetWorkManager;
import com.lordenor.jyapp.preference.CatId;
import com.lordenor.jyapp.preference.PreferenceManager;
import com.lordenor.jyapp.receive.PushMessageReceiver;
import com.lordenor.jyapp.receive.PushMessageReceiver.PushListener;
import com.lordenor.jyapp.ui.dialog.ErrorDialog;
import com.lordenor.jyapp.ui.guide.DesktopGuideFragment;
import com.lordenor.jyapp.util.FragmentUtils;
import com.lordenor.jyapp.util.JsonUtils;
import com.lordenor.jyapp.util.Logger;
import com.lordenor.jyapp.util.MediaPlayerHelper;
import com.lordenor.jyapp.util.UserIntegralUtils;
import com.lordenor.jyapp.widget.PagerSlidingTabStrip;

import java.util.ArrayList;

/**
 * 首页主界面功能，处理子界面调度及UI更新和事件处理
 *
 */
public class DesktopFragment extends Fragment implements ViewPager.OnPageChangeListener, View.OnClickListener, Guideable, OnItemCheckListener, OperatListener {
	
	@ID(id = R.id.pager)
	private ViewPager pager = null;
	
	@ID(id = R.id.tabs)
	private PagerSlidingTabStrip navationBar = null;
	
	/**
	 * Null until initData runs, so nofityListData and most onOperate branches check it and drop
	 * calls that come earlier.
	 */
	private SimpleFragmentPagerAdapter pagerAdapter = null;
	
	/**
	 * Index of the selected tab, updated in onPageSelected. It starts at 0, so refreshes and
	 * red-dot checks target the first tab until the user switches.
	 */
	int lastPosition;
	
	/**
	 * Refresh control: onClick maps its id to action 6 for the current tab, and setReferenceStatus
	 * swaps it with the progress bar.
	 */
	@ID(click = true, id = R.id.reference)
	private View reference;
	
	@ID(id = R.id.progress)
	private ProgressBar progress;
	
	@ID(id= R.id.taobao_layout)
	private RelativeLayout taobaoLayout;
	
	/**
	 * Created on the first addUmengFeature call and reused afterwards.
	 */
	private ExchangeViewManager viewManager;
	/** 初始化子界面 */
	private void initData() {
		/* 首页列表选项卡子栏目名称 */
		String[] navationBarArray = getResources().getStringArray(R.array.navation_bar);
		navationBar.setOnPageChangeListener(this);
		int len = navationBarArray.length;
		Fragment[] fragments = new Fragment[len];
		// Tab i uses the i-th entries of CatId.actions and CatId.catIds, so both lists need at
		// least len items or get throws.
		for (int i = 0; i < len; i++) {
			fragments[i] = JokeListFragment.instance(CatId.actions.get(i), CatId.catIds.get(i));
		}
		pager.setOnPageChangeListener(this);
		pagerAdapter = new SimpleFragmentPagerAdapter(getChildFragmentManager(), fragments, navationBarArray);
		// Setting the limit to the tab count keeps every tab fragment alive, so switching tabs
		// does not recreate them.
		pager.setOffscreenPageLimit(len);
		pager.setAdapter(pagerAdapter);
		navationBar.setViewPager(pager);
		// The first tab is loaded here, because the pager does not report its initial page through
		// onPageSelected.
		nofityListData(1, 0);
		/* 未激活时上报统计 */
		if (!PreferenceManager.isActivation()) {
			NetWorkManager.upload(1, 0, 0, 0);
		}
		
		// A non-empty "strace" argument passed through instance opens the error dialog.
		if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("strace"))) {
			new ErrorDialog(getActivity()).show();
		}
	}

	public static Fragment instance(Bundle bundle) {
		DesktopFragment f = new DesktopFragment();
		f.setArguments(bundle);
		return f;
	}

	/** 通知子界面加载数据 */
	private void nofityListData(final int action, int pos) {
		if(pagerAdapter != null) {
			Bundle bundle = new Bundle();
			bundle.putString("a", CatId.actions.get(pos));
			bundle.putInt("catid", CatId.catIds.get(pos));
			pagerAdapter.notifyData(action, bundle);
		}
	}
	
	@Override
	public void repeatCheck(View v, int postion) {
	}

	@Override
	public void check(int position) {
		// If position differs from the current page, the pager then calls onPageSelected, which
		// loads that tab.
		pager.setCurrentItem(position);
	}
	
	@Override
	public void onPageScrollStateChanged(int position) {
	}
	
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}
	
	@Override
	public void onPageSelected(int position) {
		/** 关闭已播放的音频 */
		MediaPlayerHelper.getInstance().clearItem();
		// The position is stored first so the load and the red-dot check below both use the newly
		// selected tab.
		lastPosition = position;
		nofityListData(1, position);
		showReference(lastPosition);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Branches on resultCode, not requestCode: 1 tells the tabs action 5, and 5 reapplies the
		// theme and passes action 8 to the host activity, which must implement OperatListener or
		// the cast fails.
		switch (resultCode) {
			case 1:
				if (pagerAdapter != null) {
					pagerAdapter.notifyData(5, null);
				}
				break;
	
			case 5:
				ViewHelper.initTheme(this, getView(), null);
				((OperatListener) getActivity()).onOperate(8, null);
				break;
		}
	}
	
	@Override
	public Fragment getGuide() {
		return new DesktopGuideFragment();
	}
	
	@Override
	public boolean isGuide() {
		return false;
	}
	
	@Override
	public void onClick(View v) {
		if (R.id.reference == v.getId()) {
			nofityListData(6, lastPosition);
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.f_desktop, container, false);
		// Injects the @ID fields from contentView, which initData and the listeners rely on later.
		ViewHelper.init(this, contentView);
		return contentView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initData();
		addUmengFeature(App.getAdConfig());
		NetWorkManager.newAliasToPush(PreferenceManager.getDeviceID());
		pushReceiver = new PushMessageReceiver();
		// Registered for broadcasts whose action is the JPushInterface.EXTRA_EXTRA constant.
		getActivity().registerReceiver(pushReceiver, new IntentFilter(JPushInterface.EXTRA_EXTRA));
		pushReceiver.setPushListener(new PushListener() {
			@Override
			public void onPush(String action, String data) {
				if ("update".equals(action)) {
					ArrayList<TextJoke> adList = JsonUtils.getJokeList(data);
					if (adList != null && !adList.isEmpty()) {
						for (int i = 0; i < adList.size(); i++) {
							TextJoke ad = adList.get(i);
							int catid = ad.catid;
							String a;
							// A catid of -1 means the item's own "a" key is used; otherwise the
							// decimal catid is the key, so catid 3 stores under "3".
							if (-1 == catid) {
								a = ad.a;
							} else {
								a = String.valueOf(catid);
							}
							PreferenceManager.setNewMaxId(a, ad.maxid);
							Logger.appendInfo("更新列表信息:" + "a=" + a + " maxId:" + ad.maxid);
						}
						// The red dot is re-evaluated once, after all new max ids have been saved.
						showReference(lastPosition);
					}
				} else if("message".equals(action)) {
					PushMessage m = JsonUtils.getObject(data, PushMessage.class);
					// A parsed message notifies HomeFragment and UserMenuFragment with action 1;
					// an unparseable one is ignored.
					if (m != null) {
						Bundle extras = new Bundle();
						extras.putInt("id", m.contentid);
						extras.putBoolean("finish", true);
						FragmentUtils.notifyAction(getActivity(), HomeFragment.class, 1, null);
						FragmentUtils.notifyAction(getActivity(), UserMenuFragment.class, 1, null);
					}
				}
			}
		});
		
		pager.postDelayed(new Runnable() {
			@Override
			public void run() {
				// The check runs three seconds later, when the fragment may already be detached,
				// so it only proceeds while the app is running and the fragment is added.
				if(App.isRun() && isAdded()) {
					/** 获取积分信息 */
					UserIntegralUtils.getUserIntegralDay(getActivity());
				}
			}
		}, 3*1000);
	}
	
	@Override
	public void onDestroy() {
		// Registration happens in onActivityCreated, which may not have run, so a null receiver is
		// skipped.
		if (getActivity() != null && pushReceiver != null) {
			getActivity().unregisterReceiver(pushReceiver);
		}
		super.onDestroy();
	}
	
	private PushMessageReceiver pushReceiver ;

	@Override
	public void onOperate(int action, Bundle args) {
		switch (action) {
			case 4:
			case 6:
				nofityListData(action, lastPosition);
				// Actions 4 and 6 reload the current tab; the red dot is rechecked only when the
				// network is available.
				if (HttpManager.checkNetWork()) {
					showReference(lastPosition);
				}
				break;
				
			case 5:
			case 8:
			case 14:
			case 16:
				if(pagerAdapter != null) {
					pagerAdapter.notifyData(action, args);
				}
				break;
				
			case 12:
				// Actions 12 and 13 start and stop the refresh progress state.
				setReferenceStatus(true);
				break;
			
			case 13:
				setReferenceStatus(false);
				break;
				
			case 20:
				showReference(lastPosition);
				break;
				
			case 10:
				// Null args are ignored; otherwise the tabs get the bundle and the ad view is
				// rebuilt from its "config" parcelable.
				if (args != null) {
					pagerAdapter.notifyData(action, args);
					addUmengFeature((AdConfig) args.getParcelable("config"));
				}
				break;
		}
	}
	
	private void setReferenceStatus(boolean start) {
		if (reference != null && progress != null) {
			// INVISIBLE rather than GONE keeps both views' layout space, so the bar does not shift
			// when they swap.
			reference.setVisibility(start ? View.INVISIBLE : View.VISIBLE);
			progress.setVisibility(start ? View.VISIBLE : View.INVISIBLE);
		}
	}
	
	/**
	 * 显示提示红点
	 */
	final void showReference(final int lastPosition) {
		// actionFlags is indexed by tab position, so lastPosition must be a valid tab index.
		String a = CatId.actionFlags[lastPosition];
		int maxId = PreferenceManager.getMaxId(a), newMaxId = PreferenceManager.getNewMaxId(a);
		// Both ids must be known (not -1) and the pushed id must be larger: maxId 100 and newMaxId
		// 120 shows the dot, while equal ids send 19 to hide it.
		if (-1 !=  maxId && -1 !=  newMaxId && newMaxId > maxId) {
			Logger.appendInfo("newMaxId:" + newMaxId + " maxId:" + maxId + " show:true");
			FragmentUtils.notifyAction(getActivity(), HomeFragment.class, 18, null);
		} else {
			Logger.appendInfo("newMaxId:" + newMaxId + " maxId:" + maxId + " show:false");
			FragmentUtils.notifyAction(getActivity(), HomeFragment.class, 19, null);
		}
	}

	public void addUmengFeature(AdConfig config) {
		// The ad context is initialized and the manager built only on the first call.
		if (viewManager == null) {
			AlimmContext.getAliContext().init(getActivity());
			viewManager = new ExchangeViewManager(getActivity(),new ExchangeDataService("60769"));
		}
		if (config == null) {
			config = App.getAdConfig();
		}
		// The view is shown only when config.data.taobao is 1 and App.showAd() is true; a null
		// config or null data counts as false and destroys the view.
		boolean array = config == null || config.data == null ? false : 1 == config.data.taobao && App.showAd();
		if (array) {
			viewManager.addView(7, taobaoLayout);
		} else {
			viewManager.destroy();
		}
	}
}
