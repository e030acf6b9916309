package com.lordenor.jyapp.theme;

/**
 * One item of a layout in styles.xml: the attr it sets and the resource the current style gives it
 * (-1 when the reference did not resolve).
 */
public class ThemeAttr {

	public int atts;
	public ResModel.ResType type;
	/**
	 * Stays -1 when unresolved; ThemeHelper.setStyle skips -1, as it skips 0.
	 */
	public int resId = -1;
}
