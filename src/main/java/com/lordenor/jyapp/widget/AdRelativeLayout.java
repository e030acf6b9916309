/*
 * A RelativeLayout that calls NetWorkManager.upload(0, 0, 0, 4) whenever a touch gesture ends on
 * it or on any child, then dispatches the event as usual.
 */
package com.lordenor.jyapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.lordenor.jyapp.network.NetWorkManager;

public class AdRelativeLayout extends RelativeLayout {

	public AdRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public AdRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AdRelativeLayout(Context context) {
		super(context);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Only ACTION_UP triggers the call, not ACTION_CANCEL. Super still receives every event,
		// so children handle touches normally.
		if (MotionEvent.ACTION_UP == ev.getAction())
			NetWorkManager.upload(0, 0, 0, 4);
		return super.dispatchTouchEvent(ev);
	}

}
