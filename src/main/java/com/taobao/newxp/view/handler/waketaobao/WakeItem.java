/*
 * Holds one wake rule from the config. Each rule has a regex that is searched for in candidate
 * links, an optional start and end time as strings of epoch milliseconds, and a minimum app
 * version; WakeHelper.isWakeAllowed reads them.
 */
package com.taobao.newxp.view.handler.waketaobao;

public class WakeItem {
	public static final String KEY_AVER = "aver";
	public static final String KEY_WURL = "wurl";
	public static final String KEY_START_TIME = "s_time";
	public static final String KEY_END_TIME = "e_time";
	/**
	 * A value of -1 or 0 means no version requirement in WakeHelper.canWake.
	 */
	private int aver;
	private String wurl;
	private String startTime;
	private String endTime;

	public int getAver() {
		return aver;
	}

	public void setAver(int aver) {
		this.aver = aver;
	}

	public void setWurl(String wurl) {
		this.wurl = wurl;
	}

	public String getWurl() {
		return wurl;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getEndTime() {
		return endTime;
	}

}
