package com.lordenor.jyapp.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordenor.jyapp.R;
import com.lordenor.jyapp.a.OnCompleteListener;

/**
 * Row of tab titles for a ViewPager, taken from the adapter's page titles. It draws an indicator
 * under the current tab that follows the swipe, a thin underline across the strip and dividers
 * between tabs; tapping a tab selects its page.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

	private final LinearLayout tabsContainer;
	private final Paint rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private ViewPager pager;
	private OnPageChangeListener delegatePageListener;
	private OnCompleteListener viewLoadListener;

	private int tabCount;
	private int currentPosition;
	private float currentPositionOffset;
	private int lastScrollX;

	private int indicatorColor = 0xFFE53935;
	private int underlineColor = 0x1A000000;
	private int dividerColor = 0x1A000000;
	private int indicatorHeight;
	private int underlineHeight;
	private int dividerPadding;
	private int dividerWidth;
	private int tabPadding;
	private int scrollOffset;
	private boolean shouldExpand;
	private int tabTextSize = 14;
	private int tabTextColor = 0xFF666666;

	public PagerSlidingTabStrip(Context context) {
		this(context, null);
	}

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Fill the viewport so the container is at least as wide as the strip, which the weights
		// of shouldExpand need.
		setFillViewport(true);
		// A ViewGroup skips onDraw by default; without this the indicator, underline and dividers
		// are not drawn.
		setWillNotDraw(false);
		setHorizontalScrollBarEnabled(false);

		tabsContainer = new LinearLayout(context);
		tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
		addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		// Pixel defaults are set before the attributes are read, so they act as the attributes'
		// fallbacks.
		indicatorHeight = dp(3);
		underlineHeight = dp(1);
		dividerPadding = dp(12);
		dividerWidth = dp(1);
		tabPadding = dp(16);
		scrollOffset = dp(52);

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PagerSlidingTabStrip);
		indicatorColor = a.getColor(R.styleable.PagerSlidingTabStrip_pstsIndicatorColor, indicatorColor);
		underlineColor = a.getColor(R.styleable.PagerSlidingTabStrip_pstsUnderlineColor, underlineColor);
		dividerColor = a.getColor(R.styleable.PagerSlidingTabStrip_pstsDividerColor, dividerColor);
		indicatorHeight = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsIndicatorHeight,
				indicatorHeight);
		shouldExpand = a.getBoolean(R.styleable.PagerSlidingTabStrip_pstsShouldExpand, shouldExpand);
		a.recycle();

		dividerPaint.setStrokeWidth(dividerWidth);
	}

	private int dp(int value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
				getResources().getDisplayMetrics());
	}

	/**
	 * The pager must already have an adapter; notifyDataSetChanged reads it at once.
	 */
	public void setViewPager(ViewPager pager) {
		this.pager = pager;
		// This replaces any listener already on the pager; others are reached through
		// setOnPageChangeListener.
		pager.setOnPageChangeListener(new PageListener());
		notifyDataSetChanged();
	}

	/** Listens to the pager together with the strip (the pager has room for one listener only). */
	public void setOnPageChangeListener(OnPageChangeListener listener) {
		this.delegatePageListener = listener;
	}

	/** Called once the tabs of the next setViewPager have been laid out. */
	public void setOnViewLoadListener(OnCompleteListener listener) {
		this.viewLoadListener = listener;
	}

	/** Rebuilds the tabs from the pager's adapter. */
	public void notifyDataSetChanged() {
		tabsContainer.removeAllViews();
		PagerAdapter adapter = pager.getAdapter();
		// tabCount must match the container's children; drawing and scrolling rely on it, so call
		// this again whenever the adapter's count changes.
		tabCount = adapter.getCount();
		for (int i = 0; i < tabCount; i++) {
			CharSequence title = adapter.getPageTitle(i);
			addTab(i, title == null ? "" : title.toString());
		}
		currentPosition = pager.getCurrentItem();
		updateTabStyles();
		// Scrolling waits for layout, since before it every tab's left edge is still 0. The
		// listener removes itself after one call.
		getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				getViewTreeObserver().removeGlobalOnLayoutListener(this);
				// Read again because the current page may have changed between building the tabs
				// and their layout.
				currentPosition = pager.getCurrentItem();
				scrollToChild(currentPosition, 0);
				if (viewLoadListener != null) {
					viewLoadListener.onComplete();
				}
			}
		});
		requestLayout();
	}

	private void addTab(final int position, String title) {
		TextView tab = new TextView(getContext());
		tab.setText(title);
		tab.setGravity(Gravity.CENTER);
		tab.setSingleLine();
		tab.setFocusable(true);
		tab.setPadding(tabPadding, 0, tabPadding, 0);
		tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, tabTextSize);
		tab.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				pager.setCurrentItem(position);
			}
		});
		LinearLayout.LayoutParams params = shouldExpand
				? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f)
				: new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		// The tab's index in the container equals its page position.
		tabsContainer.addView(tab, position, params);
	}

	private void updateTabStyles() {
		int selected = pager == null ? -1 : pager.getCurrentItem();
		for (int i = 0; i < tabCount; i++) {
			TextView tab = (TextView) tabsContainer.getChildAt(i);
			tab.setSelected(i == selected);
			tab.setTextColor(i == selected ? indicatorColor : tabTextColor);
		}
	}

	private void scrollToChild(int position, int offset) {
		if (tabCount == 0 || position >= tabCount) {
			return;
		}
		int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
		// scrollOffset keeps part of the previous tab in sight; only the first tab at rest scrolls
		// to 0. Example: tab left 300 px, scrollOffset 156 px gives scrollX 144.
		if (position > 0 || offset > 0) {
			newScrollX -= scrollOffset;
		}
		// onPageScrolled calls this every frame, so an unchanged position skips scrollTo.
		if (newScrollX != lastScrollX) {
			lastScrollX = newScrollX;
			scrollTo(newScrollX, 0);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (isInEditMode() || tabCount == 0) {
			return;
		}
		final int height = getHeight();

		// the indicator under the current tab, moved toward the next tab while swiping
		View currentTab = tabsContainer.getChildAt(currentPosition);
		if (currentTab != null) {
			float lineLeft = currentTab.getLeft();
			float lineRight = currentTab.getRight();
			// The indicator blends toward the next tab: offset 0.25, current left 0, next left 200
			// gives left 50.
			if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
				View nextTab = tabsContainer.getChildAt(currentPosition + 1);
				lineLeft = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * lineLeft;
				lineRight = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * lineRight;
			}
			rectPaint.setColor(indicatorColor);
			canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, rectPaint);
		}

		// the underline across the whole strip
		rectPaint.setColor(underlineColor);
		canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, rectPaint);

		// dividers between tabs
		dividerPaint.setColor(dividerColor);
		for (int i = 0; i < tabCount - 1; i++) {
			View tab = tabsContainer.getChildAt(i);
			canvas.drawLine(tab.getRight(), dividerPadding, tab.getRight(), height - dividerPadding, dividerPaint);
		}
	}

	private class PageListener implements OnPageChangeListener {

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			currentPosition = position;
			currentPositionOffset = positionOffset;
			View tab = tabsContainer.getChildAt(position);
			if (tab != null) {
				// The pixel offset is the swipe fraction times the current tab's width.
				scrollToChild(position, (int) (positionOffset * tab.getWidth()));
			}
			invalidate();
			if (delegatePageListener != null) {
				delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			if (state == ViewPager.SCROLL_STATE_IDLE) {
				// At rest the strip settles on the selected tab at offset 0.
				scrollToChild(pager.getCurrentItem(), 0);
			}
			if (delegatePageListener != null) {
				delegatePageListener.onPageScrollStateChanged(state);
			}
		}

		@Override
		public void onPageSelected(int position) {
			currentPosition = position;
			currentPositionOffset = 0f;
			updateTabStyles();
			invalidate();
			if (delegatePageListener != null) {
				delegatePageListener.onPageSelected(position);
			}
		}
	}

	public void setIndicatorColor(int indicatorColor) {
		this.indicatorColor = indicatorColor;
		// The selected tab's text uses the indicator colour, so the tab styles are refreshed.
		updateTabStyles();
		invalidate();
	}

	public void setIndicatorColorResource(int resId) {
		setIndicatorColor(getResources().getColor(resId));
	}

	public void setIndicatorHeight(int indicatorLineHeightPx) {
		this.indicatorHeight = indicatorLineHeightPx;
		invalidate();
	}

	public void setUnderlineColor(int underlineColor) {
		this.underlineColor = underlineColor;
		invalidate();
	}

	public void setDividerColor(int dividerColor) {
		this.dividerColor = dividerColor;
		invalidate();
	}
}
