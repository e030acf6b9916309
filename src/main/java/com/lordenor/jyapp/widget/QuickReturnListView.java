package com.lordenor.jyapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * Special version of ListView to compute the internal scroll position.
 */
public class QuickReturnListView extends ListView {

	private int mItemCount;
	private int mHeight;
	private int[] mItemOffsetY;
	private boolean scrollIsComputed = false;

	public QuickReturnListView(Context ctx) {
		super(ctx);
	}

	public QuickReturnListView(Context ctx, AttributeSet attrs) {
		super(ctx, attrs);
	}

	// call this when you finish adding items to the listview
	public void computeScrollY() {
		mHeight = 0;
		// The adapter must be set before this runs; each row is inflated and measured once, so
		// cost grows with item count.
		mItemCount = getAdapter().getCount();

		// The array is only reallocated when it is too small, so it may be longer than mItemCount.
		if (mItemOffsetY == null || mItemOffsetY.length < mItemCount) {
			mItemOffsetY = new int[mItemCount];
		}
		for (int i = 0; i < mItemCount; ++i) {
			View view = getAdapter().getView(i, null, QuickReturnListView.this);
			view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			mItemOffsetY[i] = mHeight;
			mHeight += view.getMeasuredHeight();
			System.out.println(mHeight);
		}
		scrollIsComputed = true;
	}

	// this is the function you want to call in onScroll
	public int getComputedScrollY() {
		int pos, nScrollY, nItemY;
		View view = null;
		pos = getFirstVisiblePosition();
		view = getChildAt(0);
		nItemY = view.getTop();
		// This is valid only after computeScrollY and while the list has a child; otherwise
		// getChildAt returns null or the offsets are stale.
		nScrollY = mItemOffsetY[pos] - nItemY;
		return nScrollY;
	}

	public int getListHeight() {
		return mHeight;
	}

	public boolean scrollYIsComputed() {
		return scrollIsComputed;
	}
}
