/*
 * Stand-in for the ShareSDK share/sign-in SDK: the Renren platform (see Platform).
 */
package cn.sharesdk.renren;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class Renren extends Platform {
	public static final String NAME = "Renren";

	public Renren(Context context) {
		super(NAME);
	}
}
