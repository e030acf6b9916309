package com.lordenor.jyapp.widget.jazzyviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * ViewPager that animates the two pages around a swipe. Its adapter registers each page object
 * with {@link #setObjectForPosition(Object, int)}, so the pager can find the page views while
 * scrolling.
 */
public class JazzyViewPager extends ViewPager {

	/** The animation applied while paging. */
	public enum TransitionEffect {
		/** Plain sliding. */
		Standard,
		/** Pages turn around their vertical axis like a tablet being tilted. */
		Tablet
	}

	private static final float TABLET_ANGLE = 30.0f;

	private TransitionEffect mEffect = TransitionEffect.Standard;
	private boolean mFadeEnabled;
	/**
	 * Keyed by adapter position and never pruned, so each position maps to the last object
	 * registered for it.
	 */
	private final Map<Integer, Object> mObjs = new HashMap<Integer, Object>();

	public JazzyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTransitionEffect(TransitionEffect effect) {
		mEffect = effect;
		// A page left turned or faded under the old setting goes back to normal.
		resetPages();
	}

	/** Fades the outgoing page out and the incoming page in while paging. */
	public void setFadeEnabled(boolean enabled) {
		mFadeEnabled = enabled;
		resetPages();
	}

	/** Records the page object that the adapter made for a position. */
	public void setObjectForPosition(Object obj, int position) {
		mObjs.put(position, obj);
	}

	/** The page view shown for a position, or null when that page does not exist now. */
	public View findViewFromObject(int position) {
		Object obj = mObjs.get(position);
		PagerAdapter adapter = getAdapter();
		if (obj == null || adapter == null) {
			return null;
		}
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Matched against live children only, so a recorded page that is no longer a child
			// gives null.
			if (adapter.isViewFromObject(child, obj)) {
				return child;
			}
		}
		return null;
	}

	@Override
	protected void onPageScrolled(int position, float offset, int offsetPixels) {
		super.onPageScrolled(position, offset, offsetPixels);
		// offset runs from 0 at position to 1 at position + 1; values under 0.0001 are treated as
		// 0.
		if (offset < 0.0001f) {
			// settled on a page: nothing may stay turned or faded
			resetPages();
			return;
		}
		View left = findViewFromObject(position);
		View right = findViewFromObject(position + 1);
		if (mEffect == TransitionEffect.Tablet) {
			// At offset 0.5 the left page is at 15 degrees and the right at -15; at offset 1 the
			// right page reaches 0.
			turn(left, TABLET_ANGLE * offset);
			turn(right, -TABLET_ANGLE * (1 - offset));
		}
		if (mFadeEnabled) {
			if (left != null) {
				// The two alphas always add up to 1.
				left.setAlpha(1 - offset);
			}
			if (right != null) {
				right.setAlpha(offset);
			}
		}
	}

	private void turn(View view, float angle) {
		if (view == null) {
			return;
		}
		// The pivot is at the centre so the page turns in place.
		view.setPivotX(view.getWidth() * 0.5f);
		view.setPivotY(view.getHeight() * 0.5f);
		view.setRotationY(angle);
	}

	private void resetPages() {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Every child is reset, not only the two pages of the last swipe.
			child.setRotationY(0);
			child.setAlpha(1);
		}
	}
}
