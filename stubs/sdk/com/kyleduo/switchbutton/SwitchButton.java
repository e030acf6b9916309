/*
 * Stand-in for the SwitchButton library: an on/off button drawn as the platform's check box, with no
 * sliding animation (so setCheckedImmediately is setChecked).
 */
package com.kyleduo.switchbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

public class SwitchButton extends CompoundButton {
	public SwitchButton(Context context, AttributeSet attrs) {
		super(context, attrs, android.R.attr.checkboxStyle);
	}

	public void setCheckedImmediately(boolean checked) {
		setChecked(checked);
	}
}
