package com.lordenor.jyapp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

/**
 * Image view that can show a red dot at its top right corner, for example to mark unread news.
 */
public class BadgerImageView extends ImageView {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float radius;
	private boolean badgerEnable;

	public BadgerImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(0xFFFF3B30);
		// A 4 dp radius gives an 8 dp dot at every screen density.
		radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
	}

	public void setBadgerEnable(boolean enable) {
		this.badgerEnable = enable;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (badgerEnable) {
			// The centre sits one radius in from the right and top padding, so the dot touches
			// those padding edges.
			float cx = getWidth() - getPaddingRight() - radius;
			float cy = getPaddingTop() + radius;
			canvas.drawCircle(cx, cy, radius, paint);
		}
	}
}
