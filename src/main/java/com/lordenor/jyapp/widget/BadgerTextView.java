package com.lordenor.jyapp.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Text view that can show a red dot after its text, for example to mark something new.
 */
public class BadgerTextView extends NewTextView {

	public BadgerTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setBadgerEnable(boolean enable) {
		// Only forwards to NewTextView's setShowBadger, which draws the dot.
		setShowBadger(enable);
	}
}
