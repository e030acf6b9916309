/*
 * A ListView that adds a LoadingFooter as its footer and acts as its own scroll listener. Each
 * onScroll first estimates the scroll offset to slide an optional floating view in or out. It then
 * checks whether the footer row has come into view, and if so asks the LoadMoreListener for the
 * next page. The footer turns to Loading when a load starts. Callers end the load with
 * setLoadSuccess, which returns the footer to Idle a second later, or with setNoItem(true), which
 * marks TheEnd and stops further loads.
 */
package com.lordenor.jyapp.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.nineoldandroids.view.ViewPropertyAnimator;
import com.lordenor.jyapp.listener.LoadMoreListener;
import com.lordenor.jyapp.listener.OnListScrollStateChanged;

public class MyListView extends ListView implements AbsListView.OnScrollListener {
	public static enum PoppyViewPosition {
		TOP, BOTTOM
	}

	/* 首尾忽略的条目数 */
	private static final int IGNORE_ITEM = 3;
	/* 滑动距离阈值 */
	private static final int SCROLL_DIRECTION_CHANGE_THRESHOLD = 5;

	/* 向下滑动 */
	private static final int SCROLL_TO_BOTTOM = 1;

	/* 向上滑动 */
	private static final int SCROLL_TO_TOP = -1;

	/* 加载更多底栏 */
	LoadingFooter loadFooter;
	/* 加载更多监听 */
	private LoadMoreListener listener = null;

	/**
	 * Cached height of the floating view, -1 until it is measured with a positive height.
	 */
	private int mPoppyViewHeight = -1;

	int poppyMode;

	View poppyView;

	PoppyViewPosition poppyViewPosition;

	/**
	 * Starts at 0, which matches neither direction, so the first detected move always triggers a
	 * translation.
	 */
	int scrollDirection;

	private int scrollPosition;

	private OnListScrollStateChanged scrollStateListener;

	public MyListView(Context context) {
		this(context, null, 0);
	}

	public MyListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MyListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		loadFooter = new LoadingFooter(getContext());
		addFooterView(loadFooter.getView());
		setOnScrollListener(this);
		setCacheColorHint(0);
		poppyViewPosition = PoppyViewPosition.BOTTOM;
	}

	/**
	 * Nothing happens while a load runs or after TheEnd. Example with no headers, one footer and
	 * 20 rows: totalCount is 21, and 0 + 1 + 20 equals it once the footer at position 20 is the
	 * last visible row, so the next page is requested.
	 */
	private void loadNext(int totalCount) {
		if (loadFooter.getState() == LoadingFooter.State.Loading || loadFooter.getState() == LoadingFooter.State.TheEnd) {
			return;
		}
		if (-1 != getLastVisiblePosition() && (getHeaderViewsCount() + getFooterViewsCount() + getLastVisiblePosition()) == totalCount && listener != null) {
			loadFooter.setState(LoadingFooter.State.Loading);
			/* 加载下一页 */
			listener.onLoadNext();
		} else if (-1 == getLastVisiblePosition() && listener != null) {
			// A value of -1 means no rows are laid out yet, so the footer is only reset to Idle.
			loadFooter.setState(LoadingFooter.State.Idle);
		}
	}

	private void onScrollPositionChanged(int oldPosition, int newPosition) {
		int direction = newPosition < oldPosition ? SCROLL_TO_TOP : SCROLL_TO_BOTTOM;
		if (direction != scrollDirection) {
			scrollDirection = direction;
			translateYPoppyView();
		}
	}

	private void poppy(AbsListView view, int firstVisibleItem, int totalItemCount) {
		View c = view.getChildAt(0);
		int scrollY = 0;
		if (c != null) {
			// The offset is estimated as if every row had the first child's height. First visible
			// position 4, height 100 and top -30 give 430.
			scrollY = -c.getTop() + view.getFirstVisiblePosition() * c.getHeight();
		}
		// Direction is re-evaluated only after a move of at least 5 pixels, and only while at
		// least 3 items remain past the last visible one.
		if (Math.abs(scrollY - scrollPosition) >= SCROLL_DIRECTION_CHANGE_THRESHOLD && (totalItemCount - view.getLastVisiblePosition()) >= IGNORE_ITEM) onScrollPositionChanged(scrollPosition, scrollY);
		if (firstVisibleItem < IGNORE_ITEM) {
			if (poppyView != null && 1 == poppyMode) {
				// Near the top of the list, the floating view slides down by its own height.
				ViewPropertyAnimator.animate(poppyView).setDuration(100).translationY(poppyView.getHeight());
			}
			scrollPosition = scrollY;
			return;
		}
		scrollPosition = scrollY;
	}

	private void translateYPoppyView() {
		if (poppyView != null && 1 == poppyMode) {
			// Posting waits for layout, so getHeight returns a measured value.
			poppyView.post(new Runnable() {
				public void run() {
					if (mPoppyViewHeight <= 0) {
						mPoppyViewHeight = poppyView.getHeight();
					}
					float translationY = 0;
					switch (poppyViewPosition) {
					case TOP:
						// Scrolling back toward the start hides a TOP view upward and shows a
						// BOTTOM view; scrolling onward does the opposite.
						translationY = scrollDirection == SCROLL_TO_TOP ? -mPoppyViewHeight : 0;
						break;
					case BOTTOM:
						translationY = scrollDirection == SCROLL_TO_TOP ? 0 : mPoppyViewHeight;
						break;
					default:
						translationY = 0;
					}
					ViewPropertyAnimator.animate(poppyView).setDuration(100).translationY(translationY);
				}
			});
		}
	}

	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		poppy(view, firstVisibleItem, totalItemCount);
		loadNext(totalItemCount);
	}

	public void onScrollStateChanged(AbsListView view, int state) {
		if (this.scrollStateListener != null) {
			scrollStateListener.onScrollStateChanged(view, state);
		}
		switch (state) {
		}
	}

	/**
	 * 设置加载信息
	 */
	public void setLoadInfo(int Res) {
		loadFooter.setLoadInfo(Res);
	}

	/**
	 * 加载下一页监听
	 */
	public void setLoadNextListener(LoadMoreListener l) {
		listener = l;
	}

	/**
	 * 加载成功
	 */
	public void setLoadSuccess() {
		// The footer goes back to Idle one second after success, unless it was marked TheEnd
		// meanwhile, which allows the next page load to start.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				if (loadFooter.getState() != LoadingFooter.State.TheEnd) {
					loadFooter.setState(LoadingFooter.State.Idle);
				}
			}
		}, 1000);
	}

	/**
	 * 设置是否已没有更多
	 */
	public void setNoItem(boolean noMore) {
		// Passing false puts the footer back to Idle, which allows loads again.
		loadFooter.setState(noMore ? LoadingFooter.State.TheEnd : LoadingFooter.State.Idle);
	}

	/**
	 * 滑动状态改变监听
	 */
	public void setOnScrollStateChanged(OnListScrollStateChanged scrollListener) {
		this.scrollStateListener = scrollListener;
	}

	public void setPoppyView(View view, int mode) {
		if (poppyView == null) {
			poppyMode = mode;
			// Mode 0 only records the mode and leaves poppyView null, so a later call can still
			// attach a view; only the first real attach takes effect.
			if (mode != 0) {
				this.poppyView = view;
				// The list must already have a parent ViewGroup; the view is added there at full
				// width and wrapped height, at the top or bottom according to poppyViewPosition.
				ViewGroup parent = (ViewGroup) getParent();
				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -2);
				params.gravity = poppyViewPosition == PoppyViewPosition.TOP ? Gravity.TOP : Gravity.BOTTOM;
				parent.addView(view, params);
				parent.invalidate();
			}
		}
	}

	/**
	 * 设置底栏提示颜色
	 */
	public void setTextColor(int Res) {
		loadFooter.setTextColor(Res);
	}
}
