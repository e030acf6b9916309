package com.lordenor.jyapp.widget.supertool;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Layer that shows tooltips above its other children; it should cover the views the tooltips
 * point at.
 */
public class ToolTipRelativeLayout extends RelativeLayout {

	public ToolTipRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Adds a tooltip pointing at the given view, which may lie anywhere inside this layout. */
	public ToolTipView showToolTipForView(ToolTip toolTip, android.view.View view) {
		ToolTipView toolTipView = new ToolTipView(getContext());
		toolTipView.setToolTip(toolTip, view);
		// The tooltip places itself with setX and setY once it is measured, so no layout rules are
		// needed.
		addView(toolTipView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		return toolTipView;
	}
}
