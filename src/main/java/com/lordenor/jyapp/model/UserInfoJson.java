/*
 * Login or profile response that holds both server fields (status, data, message) and Tencent
 * fields (ret, nickname, avatar URLs, openId). soundTime is a mutable static shared by the whole
 * process and starts at 6.
 */
package com.lordenor.jyapp.model;

public class UserInfoJson {

	public int status;
	public UserInfo data;

	// 腾讯
	public int ret;
	public String nickname;
	public String figureurl_qq_1;
	public String figureurl_qq_2;
	public String openId;

	// 服务器
	public String message;
	public static long soundTime = 6;
}
