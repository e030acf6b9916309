/*
 * Integer result codes 1 through 6, marking outcomes such as login, logout, finishing, and theme
 * or position changes.
 */
package com.lordenor.jyapp.preference;

public interface ResultCode {
	public final static int NOTIFY_LIST = 1;
	public final static int LOGIN_SUC = 2;
	public final static int LOGIN_OUT = 3;
	public final static int FINISH = 4;
	public final static int CHANGE_THEME = 5;
	public final static int CHANGE_POSITION = 6;

}
