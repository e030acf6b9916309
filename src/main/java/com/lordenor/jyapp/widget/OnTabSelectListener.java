package com.lordenor.jyapp.widget;

/**
 * Selection listener of FixedGridLayout.
 */
public interface OnTabSelectListener {

	/**
	 * @param position the child now selected
	 * @param index    the child selected before, or -1 when none was
	 */
	void onSelectTab(int position, int index);
}
