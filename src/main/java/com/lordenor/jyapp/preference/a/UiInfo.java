package com.lordenor.jyapp.preference.a;

/**
 * UI info of one screen (assets config/ui_info.json): a = the screen's class name, b = its page
 * name for page analytics, c = true when the screen's content reports its pages itself (the host
 * activity then stays out of page analytics).
 */
public class UiInfo {

	public String a;
	public String b;
	/**
	 * This is false when the JSON entry has no c.
	 */
	public boolean c;
}
