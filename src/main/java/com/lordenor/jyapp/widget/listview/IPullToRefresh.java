package com.lordenor.jyapp.widget.listview;

import android.view.View;

/**
 * A pull-to-refresh view as the newer screens see it: PullToRefreshBase implements it, and the
 * refresh callbacks of {@link OnPullRefreshListener} hand it over.
 */
public interface IPullToRefresh<T extends View> {
}
