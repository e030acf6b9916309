/*
 * Stand-in for the ShareSDK share/sign-in SDK: the QQ platform (see Platform).
 */
package cn.sharesdk.tencent.qq;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {
	public static final String NAME = "QQ";

	public QQ(Context context) {
		super(NAME);
	}
}
