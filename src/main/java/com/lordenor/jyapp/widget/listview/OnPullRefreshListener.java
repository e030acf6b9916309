package com.lordenor.jyapp.widget.listview;

import android.view.View;

/**
 * Refresh callbacks as the newer screens implement them; PullToRefreshBase.setOnRefreshListener(OnPullRefreshListener)
 * hands both calls on from its own OnRefreshListener.
 */
public interface OnPullRefreshListener<V extends View> {

	/**
	 * Both calls pass the view as IPullToRefresh, so implementers see only that interface.
	 */
	void onPullDownToRefresh(IPullToRefresh<V> refreshView);

	void onPullUpToRefresh(IPullToRefresh<V> refreshView);
}
