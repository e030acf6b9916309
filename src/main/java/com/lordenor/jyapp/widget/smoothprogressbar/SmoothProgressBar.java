package com.lordenor.jyapp.widget.smoothprogressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Thin horizontal bar that runs an endless (indeterminate) progress animation while it is shown.
 */
public class SmoothProgressBar extends ProgressBar {

	public SmoothProgressBar(Context context, AttributeSet attrs) {
		// The horizontal style gives the thin bar, and indeterminate makes it loop for as long as
		// it is shown.
		super(context, attrs, android.R.attr.progressBarStyleHorizontal);
		setIndeterminate(true);
	}
}
