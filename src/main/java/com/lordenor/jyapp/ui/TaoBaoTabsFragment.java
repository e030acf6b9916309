/*
 * Hosts a single-tab TabHost whose tab is labelled from a string resource with a custom indicator
 * view. It then initialises the ad context and fills the tab's content container with an exchange
 * view. setupTabs depends on mRoot, so it can only run after onCreateView has inflated it.
 */
package com.lordenor.jyapp.ui;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TabHost.OnTabChangeListener;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;

import com.taobao.newxp.common.AlimmContext;
import com.taobao.newxp.common.ExchangeConstants;
import com.taobao.newxp.controller.ExchangeDataService;
import com.taobao.newxp.view.ExchangeViewManager;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.annotation.util.ViewHelper;

public class TaoBaoTabsFragment extends Fragment implements OnTabChangeListener {

	private String TAB_1 ;
	

	public static Fragment instance() {
		return new TaoBaoTabsFragment();
	}

	private View mRoot;
	private TabHost mTabHost;
	private View localTab1;

	
	/**
	 * Never assigned here, so the host always starts on tab 0.
	 */
	private int mCurrentTab ;


	private TextView localTv1;

	private void setupTabs() {
		 mTabHost = (TabHost) mRoot.findViewById(android.R.id.tabhost);
		
		 Resources resources = getResources();
		 TAB_1 = resources.getString(R.string.pic_today);
		
		 // setup() is required before addTab when the TabHost is found with findViewById rather
		 // than hosted by a TabActivity.
		 mTabHost.setup();

		 localTab1 = LayoutInflater.from(getActivity()).inflate(R.layout.tab_tho, null);
		 localTv1 = (TextView)localTab1.findViewById(R.id.taobao_tab_text);
		 localTv1.setText(TAB_1) ;

		
		 // The tag and the label both come from the same resource string, and the content is the
		 // tab_content view that the exchange view is added to below.
		 TabSpec localTabSpec = mTabHost.newTabSpec(TAB_1).setIndicator(localTab1).setContent(R.id.tab_content);
		 mTabHost.addTab(localTabSpec);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setupTabs();
		setRetainInstance(true);
		mTabHost.setOnTabChangedListener(this);
		mTabHost.setCurrentTab(mCurrentTab);
		AlimmContext.getAliContext().init(getActivity());
		 String key = "YOUR_EXCHANGE_APP_KEY";
	        ViewGroup container = (ViewGroup)mRoot.findViewById(R.id.tab_content);
	        
	        // The static flag is set before the view manager is created, so it is in effect when
	        // the view is added.
	        ExchangeConstants.CONTAINER_AUTOEXPANDED = true;
	        //创建积分墙数据服务实例
	        ExchangeDataService dataService = new ExchangeDataService(key);
	        //创建并获取积分墙视图管理器实例
	
	        ExchangeViewManager viewManager = new ExchangeViewManager(getActivity(), dataService);
	        //将积分墙视图添加到容器
	        viewManager.addView(container);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		mRoot = inflater.inflate(R.layout.fragment_tabs_wish, container,
				false);
		ViewHelper.init(this, mRoot);
		return mRoot;
	}


	@Override
	public void onTabChanged(String tabId) {
	}

}
