/*
 * One dispatch point: onOperate receives one of the int codes declared here plus an optional
 * Bundle, and implementers branch on func.
 */
package com.lordenor.jyapp.listener;

import android.os.Bundle;

public interface OperatListener
{
	/**
	 * Interface fields are implicitly public static final; the codes run 1 through 20 with no
	 * repeats, so each func value names exactly one operation.
	 */
	final int	INIT_DATA			= 1;
	final int	LOGIN_OUT			= 2;
	final int	LOGIN_SUC			= 3;
	final int	NET_WORK_CHANGE		= 4;
	final int	NOTIFY_LIST			= 5;
	final int	REFERSH_LIST		= 6;
	final int	BACK_PRESS			= 7;
	final int	CHANGE_THEME		= 8;
	final int	REFERENCE_FINISH	= 9;
	final int	RELOAD_AD			= 10;
	final int	RELOAD_THURTABLE	= 11;
	final int	START_LOAD			= 12;
	final int	STOP_LOAD			= 13;
	final int	LOAD_MORE			= 14;
	final int	LOAD_COMPLETE		= 15;
	final int	RESET_LIST			= 16;
	final int	INIT_MONEY			= 17;
	final int	SHOW_PREFERENCE		= 18;
	final int	HIDE_PREFERENCE		= 19;
	final int	RESET_DATA			= 20;

	
	void onOperate(int func, Bundle args);
}
