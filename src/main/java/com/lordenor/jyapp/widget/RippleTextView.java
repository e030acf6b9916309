package com.lordenor.jyapp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * TextView that shows a touch ripple over its content while it is pressed.
 */
public class RippleTextView extends TextView {

	private final RippleEffect ripple = new RippleEffect(this);

	public RippleTextView(Context context) {
		this(context, null);
	}

	public RippleTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RippleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The ripple sees each event before the TextView, whose own result is returned, so press
		// and click handling stay as they would be without the ripple.
		ripple.onTouchEvent(event);
		return super.onTouchEvent(event);
	}

	@Override
	public void draw(Canvas canvas) {
		// Subclasses may translate the canvas in onDraw; the ripple is drawn in view coordinates.
		int save = canvas.save();
		super.draw(canvas);
		canvas.restoreToCount(save);
		// Drawn last, so it lies over the text.
		ripple.draw(canvas);
	}
}
