/*
 * Stand-in for the ShareSDK share/sign-in SDK: hands out one platform object per platform name.
 */
package cn.sharesdk.framework;

import cn.sharesdk.renren.Renren;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.tencent.weibo.TencentWeibo;

import java.util.HashMap;

public class ShareSDK {
	private static final HashMap<String, Platform> PLATFORMS = new HashMap<>();

	/** The platform of that name, or null for a name no platform has. */
	public static synchronized Platform getPlatform(String name) {
		Platform p = PLATFORMS.get(name);
		if (p == null) {
			if (SinaWeibo.NAME.equals(name)) {
				p = new SinaWeibo(null);
			} else if (QQ.NAME.equals(name)) {
				p = new QQ(null);
			} else if (QZone.NAME.equals(name)) {
				p = new QZone(null);
			} else if (TencentWeibo.NAME.equals(name)) {
				p = new TencentWeibo(null);
			} else if (Renren.NAME.equals(name)) {
				p = new Renren(null);
			} else if (ShortMessage.NAME.equals(name)) {
				p = new ShortMessage(null);
			} else {
				return null;
			}
			PLATFORMS.put(name, p);
		}
		return p;
	}

	/** Sign-in here goes through no web page, so there are no cookies to clear. */
	public static void removeCookieOnAuthorize(boolean remove) {
	}
}
