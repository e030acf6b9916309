/*
 * Stand-in for the ShareSDK share/sign-in SDK: the QZone platform (see Platform).
 */
package cn.sharesdk.tencent.qzone;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class QZone extends Platform {
	public static final String NAME = "QZone";

	public QZone(Context context) {
		super(NAME);
	}
}
