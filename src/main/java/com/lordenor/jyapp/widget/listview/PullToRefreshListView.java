package com.lordenor.jyapp.widget.listview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.lordenor.jyapp.widget.listview.internel.FooterView;

/**
 * Pull-to-refresh ListView. Pulling down from the top refreshes (Mode PULL_FROM_START); with
 * PULL_FROM_END the list carries a footer that asks for more rows as soon as it scrolls into view,
 * and shows a retry row after {@link #setFooterErrotShown()}.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> implements AbsListView.OnScrollListener {

	/**
	 * Has no field initializer because createRefreshableView assigns it during super's
	 * constructor, and an initializer would run afterwards and overwrite it.
	 */
	private FooterView mFooter;
	private AbsListView.OnScrollListener mScrollListener;
	private ListAdapter mAdapter;

	/** A load from the end ends once the adapter reports new data. */
	private final DataSetObserver mObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			endFooterLoad();
		}

		@Override
		public void onInvalidated() {
			endFooterLoad();
		}
	};

	private final Runnable mPullUp = new Runnable() {
		@Override
		public void run() {
			callPullUp();
		}
	};

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		ListView listView = new ListView(context, attrs);
		// The layout's id belongs to this view, not to the inner list.
		listView.setId(android.R.id.list);
		mFooter = new FooterView(context);
		// Starts disabled; the default mode is PULL_FROM_START, and only setMode turns the footer
		// on.
		mFooter.hide(State.REFERENCE_DISABLED);
		// false keeps the footer row from being selectable.
		listView.addFooterView(mFooter, null, false);
		listView.setOnScrollListener(this);
		return listView;
	}

	@Override
	protected boolean isReadyForPullStart() {
		ListView list = getRefreshableView();
		ListAdapter adapter = list.getAdapter();
		// An empty or not yet laid out list counts as being at its top.
		if (adapter == null || adapter.isEmpty() || list.getChildCount() == 0) {
			return true;
		}
		// The first row must be fully down at the top padding, not just partly visible.
		return list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop();
	}

	@Override
	public void setMode(Mode mode) {
		super.setMode(mode);
		// Reads getMode() after super.setMode has stored the new mode.
		mFooter.setState(getMode().showFooter() ? State.RESET : State.REFERENCE_DISABLED);
	}

	public void setAdapter(ListAdapter adapter) {
		if (mAdapter != null) {
			// The old adapter's changes must no longer end loads.
			mAdapter.unregisterDataSetObserver(mObserver);
		}
		mAdapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(mObserver);
		}
		getRefreshableView().setAdapter(adapter);
	}

	public void setOnScrollListener(AbsListView.OnScrollListener listener) {
		mScrollListener = listener;
	}

	/** true shows the loading footer (more rows can load), false hides it (nothing more). */
	public void setFooterShown(boolean shown) {
		// Has no effect without a footer mode: the footer stays disabled.
		mFooter.setState(shown && getMode().showFooter() ? State.RESET : State.REFERENCE_DISABLED);
	}

	/** Shows the footer's error row with its retry button. */
	public void setFooterErrotShown() {
		// Drops a pull-up that is still posted, so the error row is not followed by a load.
		removeCallbacks(mPullUp);
		mFooter.setState(State.REFERENCE_ERROR);
	}

	/** The runnable runs when the retry button of the error row is tapped. */
	public void setFooterTryListener(final Runnable runnable) {
		mFooter.setRepeatListener(runnable == null ? null : new OnClickListener() {
			@Override
			public void onClick(View v) {
				runnable.run();
			}
		});
	}

	@Override
	public void onRefreshComplete() {
		super.onRefreshComplete();
		endFooterLoad();
	}

	private void endFooterLoad() {
		// Only a running load ends; the disabled and error states stay.
		if (mFooter.getState() == State.REFRESHING) {
			mFooter.setState(State.RESET);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (mScrollListener != null) {
			mScrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (mScrollListener != null) {
			mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
		ListView list = (ListView) view;
		// Counts only adapter rows, e.g. 21 items with one footer and no header give 20.
		int rows = totalItemCount - list.getHeaderViewsCount() - list.getFooterViewsCount();
		// The footer is the last item: once it is on screen, the next rows are asked for, once
		// per load.
		if (getMode().showFooter() && mFooter.getState() == State.RESET && rows > 0
				&& firstVisibleItem + visibleItemCount >= totalItemCount) {
			// Set before the post, so later onScroll calls do not ask again until the load ends.
			mFooter.setState(State.REFRESHING);
			// Posted, because onScroll also runs while the list lays out its children.
			post(mPullUp);
		}
	}
}
