package com.lordenor.jyapp.model;

/**
 * Which share platforms the server allows (1 shown, 0 hidden): WeChat Moments, WeChat, Qzone, QQ.
 */
public class SharePlatformControl {

	/**
	 * One int per platform, named by platform and not by the ids 1, 2, 4, 5.
	 */
	public int wx_pyq;
	public int wx;
	public int qq_zone;
	public int qq;
}
