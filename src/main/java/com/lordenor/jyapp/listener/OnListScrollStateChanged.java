/*
 * Mirrors AbsListView's scroll-state callback as a standalone interface.
 */
package com.lordenor.jyapp.listener;

import android.widget.AbsListView;

public interface OnListScrollStateChanged
{
	void onScrollStateChanged(AbsListView view, int scrollState);
}
