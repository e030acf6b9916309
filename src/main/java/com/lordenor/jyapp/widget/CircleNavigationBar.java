package com.lordenor.jyapp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Page indicator: one dot per page with a filled dot that slides along while the pager scrolls.
 * Positions wrap around the count, so it also serves pagers that repeat their pages endlessly.
 */
public class CircleNavigationBar extends View {

	private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint currentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float radius;
	private final float spacing;

	private ViewPager pager;
	private int count;
	/**
	 * -1 until the first scroll report; until then the pager's current item is shown.
	 */
	private int position = -1;
	private float offset;

	public CircleNavigationBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		radius = dp(3);
		spacing = dp(8);
		dotPaint.setColor(0x88FFFFFF);
		currentPaint.setColor(0xFFFFFFFF);
	}

	private float dp(float value) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
	}

	/** The pager whose current page is shown until the first scroll is reported. */
	public void setContentViewPager(ViewPager pager) {
		this.pager = pager;
		invalidate();
	}

	public void setCount(int count) {
		this.count = Math.max(0, count);
		requestLayout();
		invalidate();
	}

	/** Moves the filled dot to a page plus the fraction scrolled toward the next one. */
	public void scrollToPosition(int position, float offset) {
		this.position = position;
		this.offset = offset;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Example: 5 dots of 3 dp radius with 8 dp gaps give 5*6 + 4*8 = 62 dp, plus padding.
		int width = (int) (getPaddingLeft() + getPaddingRight() + count * radius * 2 + Math.max(0, count - 1) * spacing);
		int height = (int) (getPaddingTop() + getPaddingBottom() + radius * 2);
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (count == 0) {
			return;
		}
		float step = radius * 2 + spacing;
		float total = count * radius * 2 + (count - 1) * spacing;
		// Centres the row of dots in the view; left is the centre of the first dot.
		float left = (getWidth() - total) / 2 + radius;
		float cy = getHeight() / 2f;
		for (int i = 0; i < count; i++) {
			canvas.drawCircle(left + i * step, cy, radius, dotPaint);
		}
		int current = position >= 0 ? position : (pager != null ? pager.getCurrentItem() : 0);
		// Wraps the positions of endless pagers: page 12 with a count of 5 shows dot 2.
		current %= count;
		float x = left + current * step;
		// Scrolling on from the last page slides the filled dot back across the row, reaching the
		// first dot as offset nears 1.
		if (current == count - 1 && offset > 0) {
			// from the last page back to the first one
			x = left + (count - 1) * step * (1 - offset);
		} else {
			// Between neighbours, offset 0.5 puts the filled dot halfway to the next dot.
			x += offset * step;
		}
		canvas.drawCircle(x, cy, radius, currentPaint);
	}
}
