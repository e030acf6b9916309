/*
 * Shared constants for third-party login and sharing: app IDs, keys and secrets for several social
 * platforms, a Sina OAuth redirect URI and permission scope, default share text, and ad slot IDs.
 * Interface fields are implicitly public static final. Any class that implements AppConstant can
 * therefore use these names unqualified, and they are inlined at compile time.
 */
package com.lordenor.jyapp.model;

public interface AppConstant {

	/* 百度程序ID */
	public final static String BAIDU_APP_KEY = "YOUR_BAIDU_APP_KEY";
	public final static String BAIDU_APP_SECRET = "YOUR_BAIDU_APP_SECRET";

	/* 腾讯程序ID */
	public final static String QQ_APP_ID = "YOUR_QQ_APP_ID";
	public final static String QQ_APP_KEY = "YOUR_QQ_APP_KEY";

	/* QQ微博程序ID */
	public final static String QQWEIBO_APP_KEY = "YOUR_QQWEIBO_APP_KEY";
	public final static String QQWEIBO_APP_SECRET = "YOUR_QQWEIBO_APP_SECRET";

	/**
	 * Redirect address registered for Sina OAuth. It must match the value the platform has on
	 * record for the app.
	 */
	public final static String SINA_REDIRECT_URI = "https://api.weibo.com/oauth2/default.html";
	
	/*新浪Sso 应用信息*/
	public final static String SINA_APP_KEY = "YOUR_SINA_APP_KEY";
	public final static String SINA_APP_SECRET = "YOUR_SINA_APP_SECRET";
	/**
	 * The pieces are concatenated at compile time into one comma-separated scope string with no
	 * spaces. A new permission needs its own leading or trailing comma.
	 */
	public final static String SINA_SCOPE = 
			"email,direct_messages_read,direct_messages_write,"
			+ "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
			+ "follow_app_official_microblog," + "invitation_write";

	/* 开心网 */
	public final static String KAIXIN_APP_ID = "YOUR_KAIXIN_APP_ID";
	public final static String KAIXIN_APP_KEY = "YOUR_KAIXIN_APP_KEY";
	public final static String KAIXIN_APP_SECRET = "YOUR_KAIXIN_APP_SECRET";

	/* 微信 */
	public final static String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";
	public final static String WEIXIN_APP_KEY = "YOUR_WEIXIN_APP_KEY";
	public final static String WX_ID = "YOUR_WX_ID";

	/* 人人 */
	public final static String RENREN_APP_ID = "YOUR_RENREN_APP_ID";
	public final static String RENREN_APP_KEY = "YOUR_RENREN_APP_KEY";
	public final static String RENREN_APP_SECRET = "YOUR_RENREN_APP_SECRET";

	/**
	 * Fallback description and location text, likely for shares that have neither.
	 */
	public static final String DESCRIPTION_DEFAULT = "描述";
	public static final String LOCATION_DEFAULT = "北京";
	/**
	 * Integer share-type code; the value 1 selects the Qzone target.
	 */
	public static final int shareTypeQzone = 1;

	/* 淘宝广告 */
	public final static String SLOT_TAOBAO_APP = "YOUR_SLOT_TAOBAO_APP";
	public final static String SLOT_TAOBAO_WALL = "YOUR_SLOT_TAOBAO_WALL";
}
