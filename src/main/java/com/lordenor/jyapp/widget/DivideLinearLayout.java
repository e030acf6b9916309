package com.lordenor.jyapp.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Linear layout with divider lines between its children (the newer name of DivierLinearLayout).
 */
public class DivideLinearLayout extends DivierLinearLayout {

	public DivideLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
