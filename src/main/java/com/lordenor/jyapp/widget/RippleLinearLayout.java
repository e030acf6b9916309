package com.lordenor.jyapp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * LinearLayout that shows a touch ripple over its children while it is pressed.
 */
public class RippleLinearLayout extends LinearLayout {

	private final RippleEffect ripple = new RippleEffect(this);

	public RippleLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// draw() is skipped for layouts that will not draw, and the ripple is painted there.
		setWillNotDraw(false);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The ripple sees each event first, but the result still comes from the layout's own
		// handling, so press and click behaviour is unchanged.
		ripple.onTouchEvent(event);
		return super.onTouchEvent(event);
	}

	@Override
	public void draw(Canvas canvas) {
		// The restore undoes any canvas change super.draw leaves behind, so the ripple is painted
		// over the children in plain view coordinates.
		int save = canvas.save();
		super.draw(canvas);
		canvas.restoreToCount(save);
		ripple.draw(canvas);
	}
}
