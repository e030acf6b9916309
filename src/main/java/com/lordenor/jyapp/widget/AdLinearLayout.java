/*
 * A LinearLayout that calls NetWorkManager.upload with fixed arguments each time an ACTION_UP
 * passes through it, then dispatches the touch as usual.
 */
package com.lordenor.jyapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.lordenor.jyapp.network.NetWorkManager;

public class AdLinearLayout extends LinearLayout {
	public AdLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AdLinearLayout(Context context) {
		super(context);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {

		switch (ev.getAction()) {
		case MotionEvent.ACTION_UP:
			// 手指抬起时上报
			NetWorkManager.upload(0, 0, 0, 3);
			break;
		}
		// The report does not consume the event, so children still receive every touch.
		return super.dispatchTouchEvent(ev);
	}
}
