/*
 * Opens the search panel in the owner's search frame and switches the title bar into search mode.
 */
package com.taobao.newxp.view.handler.umwall;

import android.util.Log;
import android.view.View;

import com.taobao.newxp.common.ExchangeConstants;

class SearchClickListener implements View.OnClickListener {
	final TitleBarView owner;

	SearchClickListener(TitleBarView ownerCaller) {
		this.owner = ownerCaller;
	}

	public void onClick(View v) {
		try {
			owner.searchController.show(owner.searchFrame, null);
			// Skipped when show throws; the failure is only logged.
			owner.switchSearchMode(true);
		} catch (Exception e) {
			Log.e(ExchangeConstants.LOG_TAG, "无法获取搜索区域布局，请确认资源文件已更新.");
		}
	}
}
