package com.lordenor.jyapp.widget.gridlayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Grid of rows and columns (the platform GridLayout); layouts set android:columnCount and
 * android:rowCount on it.
 */
public class GridLayout extends android.widget.GridLayout {

	/**
	 * The only constructor, the one layout inflation uses.
	 */
	public GridLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
