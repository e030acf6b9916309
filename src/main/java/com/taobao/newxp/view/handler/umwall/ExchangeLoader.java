/*
 * Holds a data service, context and category, and starts asynchronous loads through the service.
 * Each result goes to a LoadCallback, which calls back into one of two hook methods here: a
 * refreshing load reaches onPromotersReceived, and a paging load reaches onPromotersUpdated. The
 * base hook bodies are empty, so subclasses override them to consume results.
 */
package com.taobao.newxp.view.handler.umwall;

import android.content.Context;

import com.taobao.newxp.Promoter;
import com.taobao.newxp.common.Category;
import com.taobao.newxp.controller.ExchangeDataService;

import java.util.List;

/**
 * 数据加载对象
 *
 */
public class ExchangeLoader {

	ExchangeDataService dataService;
	Context context;
	Category category;

	private static final String TAG = ExchangeLoader.class.getName();

	public ExchangeLoader(Context context, ExchangeDataService dataService, Category category) {
		this.dataService = dataService;
		this.context = context;
		this.category = category;
	}

	private void loadData(boolean isRefresh, boolean micro) {
		// Micro loading drops any preloaded data first.
		if (micro && dataService.getPreloadData() != null) {
			dataService.getPreloadData().clear();
		}
		if (isRefresh) {
			// A refresh blanks the entity's sid before the request is made.
			dataService.getEntity().sid = "";
		}
		dataService.requestDataAsyn(context, new LoadCallback(this, isRefresh), false);
	}

	public ExchangeDataService getDataService() {
		return dataService;
	}

	/**
	 * Called with the data received by a refreshing load; promoters is null when nothing was received.
	 */
	public void onPromotersReceived(int defaultRequestCount, List<Promoter> promoters) {

	}

	public void refresh(boolean isShow, boolean microLoading) {
		loadData(isShow, microLoading);
	}

	public Category getCategory() {
		return this.category;
	}

	public void onPromotersUpdated(int currentCount, List<Promoter> promoters) {

	}

	public Context getContext() {
		return this.context;
	}

}
