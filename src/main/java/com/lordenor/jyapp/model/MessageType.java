/*
 * String codes for kinds of push and inbox message, such as message, comment, update, joke,
 * system, friend and event. Code compares them as strings, so exact spelling and case matter.
 */
package com.lordenor.jyapp.model;

public interface MessageType {

	public static final String MESSAGE_TYPE = "message"; // 消息
	public static final String COMMENT = "comment"; // 评论
	public static final String UPDATE_TYPE = "update"; // 动态
	public static final String JOKE_MSG = "joke_msg";
	public static final String SYSTEM_MSG = "system_msg"; // 系统消息
	public static final String FRIEND_MSG = "friend_msg"; // 朋友消息
	public static final String EVENT_MSG = "event_msg";
}
