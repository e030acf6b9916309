/*
 * A LinearLayout that draws a vertical divider at the right edge of each child except the last,
 * inset from the top and bottom by a padding. Colour, width and padding come from XML, with
 * defaults of divider_grery, 1dp and 5dp. Dividers are hidden unless enabled.
 */
package com.lordenor.jyapp.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.lordenor.jyapp.R;
import com.lordenor.jyapp.util.UnitUtils;

public class DivierLinearLayout extends LinearLayout {

	private Paint paint;

	private boolean showDivier;
	private float strokeWidth;

	private float divierPadding;

	public DivierLinearLayout(Context context) {
		this(context, null);
	}

	public DivierLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttrubute(context, attrs);

	}

	private void initAttrubute(Context context, AttributeSet attrs) {
		paint = new Paint();
		// LinearLayout skips onDraw by default; without this line no divider is drawn.
		setWillNotDraw(false);
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DivierLinearLayout);

		showDivier = typedArray.getBoolean(R.styleable.DivierLinearLayout_showDivier, false);

		paint.setColor(typedArray.getColor(R.styleable.DivierLinearLayout_divierColor, getResources().getColor(R.color.divider_grery)));

		strokeWidth = typedArray.getDimension(R.styleable.DivierLinearLayout_divierWidth, UnitUtils.dip2px(context, 1));
		paint.setStrokeWidth(strokeWidth);

		divierPadding = typedArray.getDimension(R.styleable.DivierLinearLayout_divierPadding, UnitUtils.dip2px(context, 5));
		typedArray.recycle();

	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (showDivier) {
			// The stroke width is reapplied on each pass because setStrokeWidth only stores the
			// value.
			paint.setStrokeWidth(strokeWidth);
			int childCount = getChildCount();
			// n children give n - 1 lines, and zero or one child gives none. Lines sit on the
			// child's right edge, not midway through any margin.
			for (int i = 0; i < childCount - 1; i++) {
				View view = getChildAt(i);
				int right = view.getRight();
				canvas.drawLine(right, divierPadding, right, getHeight() - divierPadding, paint);
			}
		}
	}

	public void setDivierPadding(int divierPadding) {
		this.divierPadding = divierPadding;
		invalidate();
	}

	public void setStrokeWidth(float strokeWidth) {
		this.strokeWidth = strokeWidth;
		invalidate();
	}

	public void showDivier(boolean showDivier) {
		this.showDivier = showDivier;
		invalidate();
	}

}
