package com.lordenor.jyapp.widget.listview;

/**
 * The refresh modes under the name the newer screens use; PullToRefreshBase.setMode(RefreshMode) hands
 * each one on to the PullToRefreshBase.Mode of the same name.
 */
public enum RefreshMode {
	/**
	 * Each name here must also exist in PullToRefreshBase.Mode.
	 */
	DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH
}
