package com.lordenor.jyapp.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Text view that can show a red dot after its text, for example to mark something new.
 */
public class BadgerTextView extends NewTextView {

	public BadgerTextView(Context context) {
		super(context);
	}

	public BadgerTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BadgerTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setBadgerEnable(boolean enable) {
		setShowBadger(enable);
	}
}
