/*
 * Shows an image and, when flagged, draws a small red dot with a white rim near its top-right
 * corner, 15 dp in from the right edge and 15 dp down. showUpdate stores the flag and calls
 * invalidate, so the next onDraw paints the dot or leaves it out.
 */
package com.lordenor.jyapp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lordenor.jyapp.util.UnitUtils;

public class UpdateImageView extends ImageView {

	private boolean isShow;
	private Paint paint = new Paint();

	public UpdateImageView(Context context) {
		this(context, null);
	}

	public UpdateImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public UpdateImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (isShow) {
			paint.setColor(Color.WHITE);
			// The 4 dp white circle is drawn first so the 3 dp red circle on the same centre
			// leaves a 1 dp white ring around it.
			canvas.drawCircle(getWidth() - UnitUtils.dip2px(getContext(), 15), UnitUtils.dip2px(getContext(), 15),
					UnitUtils.dip2px(getContext(), 4), paint);
			paint.setColor(Color.RED);
			canvas.drawCircle(getWidth() - UnitUtils.dip2px(getContext(), 15), UnitUtils.dip2px(getContext(), 15),
					UnitUtils.dip2px(getContext(), 3), paint);
		}
	}

	public void showUpdate(boolean isShow) {
		this.isShow = isShow;
		invalidate();
	}
}
