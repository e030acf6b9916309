package com.lordenor.jyapp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * The review card container. A horizontal swipe over it is reported to MyScroll: true for a swipe
 * to the left, false for one to the right. Its own touch listener may still consume the touches.
 */
public class FrameLinear extends FrameLayout {

	public interface MyScroll {
		void getScrollFlag(boolean flag);
	}

	private MyScroll myScroll;
	private float downX, downY;
	private final int swipeSlop;

	public FrameLinear(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Four times the system touch slop, so short drags do not count; with a slop of 8 px a
		// swipe must move more than 32 px.
		swipeSlop = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
	}

	public void setOnMyScroll(MyScroll myScroll) {
		this.myScroll = myScroll;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			break;
		case MotionEvent.ACTION_UP:
			float dx = ev.getX() - downX;
			// Horizontal travel must exceed vertical travel, so a vertical scroll is not reported.
			if (myScroll != null && Math.abs(dx) > swipeSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
				myScroll.getScrollFlag(dx < 0);
			}
			break;
		}
		// The event is always passed on; reporting a swipe never consumes it.
		return super.dispatchTouchEvent(ev);
	}
}
