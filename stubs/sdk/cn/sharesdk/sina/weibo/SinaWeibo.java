/*
 * Stand-in for the ShareSDK share/sign-in SDK: the SinaWeibo platform (see Platform).
 */
package cn.sharesdk.sina.weibo;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class SinaWeibo extends Platform {
	public static final String NAME = "SinaWeibo";

	public SinaWeibo(Context context) {
		super(NAME);
	}
}
