package com.lordenor.jyapp.model;

/**
 * An app promoted by a web page (JS "downloadApp"): its id, name (title) and APK url; from tells
 * where the download was started (4 = web page).
 */
public class SpreadApp {

	public String id;
	public String url;
	public String title;
	/**
	 * An int code; 4 is the only value named here.
	 */
	public int from;
}
