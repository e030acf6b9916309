package com.lordenor.jyapp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * Scrollable row of tabs for a ViewPager whose tab views come from an {@link Adapter}. An
 * indicator under the current tab follows the swipe, the current tab is scrolled toward the
 * middle, and tapping a tab selects its page. The adapter rebuilds the tabs with
 * {@link Adapter#notifyDataSetChanged()}.
 */
public class RecyclerTabLayout extends HorizontalScrollView {

	/** Supplies the tab views; it is made for the pager whose pages the tabs stand for. */
	public abstract static class Adapter {

		private final ViewPager mViewPager;
		private RecyclerTabLayout mTabLayout;

		public Adapter(ViewPager viewPager) {
			mViewPager = viewPager;
		}

		public ViewPager getViewPager() {
			return mViewPager;
		}

		public abstract int getItemCount();

		/** A new, unbound tab view. */
		public abstract View onCreateTabView(ViewGroup parent);

		/** Shows the tab at position in view; selected is true for the current page. */
		public abstract void onBindTabView(View view, int position, boolean selected);

		/** Rebuilds the tabs after the adapter's items changed. */
		public void notifyDataSetChanged() {
			if (mTabLayout != null) {
				mTabLayout.rebuildTabs();
			}
		}
	}

	private final LinearLayout mContainer;
	private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final int mIndicatorHeight;

	private Adapter mAdapter;
	private ViewPager.OnPageChangeListener mPageChangeListener;
	private int mPosition;
	private float mPositionOffset;

	public RecyclerTabLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		// A ViewGroup skips onDraw by default; the indicator would not be drawn.
		setWillNotDraw(false);
		mContainer = new LinearLayout(context);
		mContainer.setOrientation(LinearLayout.HORIZONTAL);
		// WRAP_CONTENT lets the tabs grow wider than the view, so the row can scroll.
		addView(mContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		mIndicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
				getResources().getDisplayMetrics());
		mIndicatorPaint.setColor(0xFFE53935);
	}

	public void setUpWithAdapter(Adapter adapter) {
		mAdapter = adapter;
		// With this back link, the adapter's notifyDataSetChanged rebuilds this layout; before
		// setUpWithAdapter it does nothing.
		adapter.mTabLayout = this;
		// This replaces any listener already on the pager; others are reached through
		// setOnPageChangeListener.
		adapter.getViewPager().setOnPageChangeListener(new PageListener());
		mPosition = adapter.getViewPager().getCurrentItem();
		mPositionOffset = 0;
		rebuildTabs();
	}

	/** Also told about the pager's page changes (the pager itself has room for one listener). */
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		mPageChangeListener = listener;
	}

	private void rebuildTabs() {
		mContainer.removeAllViews();
		int count = mAdapter.getItemCount();
		int current = mAdapter.getViewPager().getCurrentItem();
		for (int i = 0; i < count; i++) {
			View tab = mAdapter.onCreateTabView(mContainer);
			final int position = i;
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					mAdapter.getViewPager().setCurrentItem(position);
				}
			});
			// Each tab is bound once here with its selection; after this only bindSelection
			// rebinds it.
			mAdapter.onBindTabView(tab, i, i == current);
			mContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.MATCH_PARENT));
		}
		// Keeps the position on an existing tab; with no tabs it is 0 and onDraw finds no child to
		// draw under.
		mPosition = Math.min(current, Math.max(0, count - 1));
		mPositionOffset = 0;
		invalidate();
	}

	private void bindSelection(int selected) {
		for (int i = 0; i < mContainer.getChildCount(); i++) {
			mAdapter.onBindTabView(mContainer.getChildAt(i), i, i == selected);
		}
	}

	private void scrollToTab(int position, float offset) {
		View tab = mContainer.getChildAt(position);
		if (tab == null) {
			return;
		}
		float center = tab.getLeft() + tab.getWidth() / 2f;
		View next = mContainer.getChildAt(position + 1);
		if (next != null && offset > 0) {
			// The centre moves toward the next tab's centre by the swipe fraction.
			center += offset * (next.getLeft() + next.getWidth() / 2f - center);
		}
		// Puts the tab's centre in the middle; HorizontalScrollView clamps this, so tabs near
		// either end stay at the edge.
		scrollTo((int) (center - getWidth() / 2f), 0);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		View tab = mContainer.getChildAt(mPosition);
		if (tab == null) {
			return;
		}
		float left = tab.getLeft();
		float right = tab.getRight();
		View next = mContainer.getChildAt(mPosition + 1);
		// On the last tab there is no next one, and the indicator stays put.
		if (next != null && mPositionOffset > 0) {
			left += mPositionOffset * (next.getLeft() - left);
			right += mPositionOffset * (next.getRight() - right);
		}
		canvas.drawRect(left, getHeight() - mIndicatorHeight, right, getHeight(), mIndicatorPaint);
	}

	private class PageListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			mPosition = position;
			mPositionOffset = positionOffset;
			scrollToTab(position, positionOffset);
			invalidate();
			if (mPageChangeListener != null) {
				mPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
			}
		}

		@Override
		public void onPageSelected(int position) {
			mPosition = position;
			mPositionOffset = 0;
			// Every tab is rebound so that only the new page's tab is marked selected.
			bindSelection(position);
			scrollToTab(position, 0);
			invalidate();
			if (mPageChangeListener != null) {
				mPageChangeListener.onPageSelected(position);
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			if (mPageChangeListener != null) {
				mPageChangeListener.onPageScrollStateChanged(state);
			}
		}
	}
}
