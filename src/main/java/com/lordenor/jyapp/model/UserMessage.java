package com.lordenor.jyapp.model;

/**
 * Notification entry. dateline is an int timestamp, and isnew marks it unread.
 */
public class UserMessage {

	public String note;
	public int id; // 消息ID
	public int uid; // 用户ID
	public String type; // 消息类型
	public int contentid;
	public int dateline; // 时间戳
	public int isnew; // 是否未读
	public String thumb;// 图片地址
	public String avatar;//头像url
	public String title;
	public String author; // 作者
	public int authorid; // 作者ID
	public int maxid;
}
