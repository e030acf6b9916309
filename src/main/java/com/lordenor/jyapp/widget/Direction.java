/*
 * Side constants. LEFT to BOTTOM double as compound-drawable indexes, and ALL means every side.
 */
package com.lordenor.jyapp.widget;

public interface Direction {
	
	public static final int LEFT = 0;
	
	public static final int TOP = 1;
	
	public static final int RIGHT = 2;
	
	public static final int BOTTOM = 3;
	
	public static final int ALL = -1;
	
}
