/*
 * Turns a press on the text view into a stream of repeat callbacks until release, and also keeps
 * ordinary click handling. A long press, by touch or by a long hold of the centre or Enter key,
 * calls performLongClick; that stamps the start time, resets the count and posts the repeating
 * runnable. The runnable reports each tick and posts itself again while the view stays pressed.
 * Touch up or cancel, or releasing the centre or Enter key, removes the runnable and sends one
 * final callback with count -1.
 */
package com.lordenor.jyapp.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 实现长按连续触发和点击触发2种不同效果。
 * 
 */
public class RepeatTextView extends TextView {
	/**
	 * Start of the current long press in elapsedRealtime milliseconds; 0 means no repeat run is
	 * active, so the end callback fires only once per press.
	 */
	private long startTime;
	private int repeatCount;
	private RepeatListener listener;

	/**
	 * Delay in milliseconds between ticks; setRepeatListener replaces it.
	 */
	long interval = 500;

	public RepeatTextView(Context context) {
		this(context, null);
	}

	public RepeatTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RepeatTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setFocusable(true);
		setLongClickable(true);
	}

	/**
	 * @param invokeEnd
	 *            是否为结束时的回调（此时次数传 -1）
	 */
	/* package */final void doRepeat(boolean invokeEnd) {
		long now = SystemClock.elapsedRealtime();
		if (listener != null) {
			// The post-increment passes 0 on the first tick, then 1, 2 and so on. With a 500 ms
			// interval, ticks report about 0, 500 and 1000 ms of duration.
			listener.onRepeat(this, now - startTime, invokeEnd ? -1 : repeatCount++);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_CENTER:
			case KeyEvent.KEYCODE_ENTER:
				// Returning true consumes the key, so the key up still reaches this view and can
				// end the repeat run.
				super.onKeyDown(keyCode, event);
				return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_CENTER:
			case KeyEvent.KEYCODE_ENTER:
				removeCallbacks(repeator);
				if (startTime != 0) {
					doRepeat(true);
					startTime = 0;
				}
				break;
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			removeCallbacks(repeator);
			if (startTime != 0) {
				doRepeat(true);
				startTime = 0;
			}
		}
		return super.onTouchEvent(event);
	}

	@Override
	public boolean performLongClick() {
		startTime = SystemClock.elapsedRealtime();
		repeatCount = 0;
		// post rather than run, so the first tick happens on the next message-loop pass with count
		// 0.
		post(repeator);
		if (listener != null) {
			listener.startPress(this);
		}
		return true;
	}

	private Runnable repeator = new Runnable() {
		public void run() {
			doRepeat(false);
			// The runnable stops posting itself once the view is no longer pressed, even if no
			// release event ended the run.
			if (isPressed()) {
				postDelayed(this, interval);
			}
		}
	};

	/**
	 * 设置监听器
	 * 
	 * @param l
	 *            监听器
	 * @param interval
	 *            触发间隔
	 */
	public void setRepeatListener(RepeatListener l, long interval) {
		listener = l;
		this.interval = interval;
	}

	/**
	 * 连续触发事件监听器
	 * 
	 */
	public interface RepeatListener {

		public void startPress(View v);

		/**
		 * 事件响应
		 * 
		 * @param v
		 *            事件触发View
		 * @param duration
		 *            连续触发持续时间：毫秒
		 * @param repeatCount
		 *            事件重复次数
		 */
		public void onRepeat(View v, long duration, int repeatCount);
	}
}
