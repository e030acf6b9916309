/*
 * Provides a public and an internal way to set an empty view.
 */
package com.lordenor.jyapp.widget.listview.internel;

import android.view.View;

public interface EmptyViewMethodAccessor {
	void setEmptyView(View emptyView);

	void setEmptyViewInternal(View emptyView);
}
