/*
 * Two no-argument callbacks, one for login success and one for failure.
 */
package com.lordenor.jyapp.listener;

public interface OnLoginListener
{
	/**
	 * 登录成功后的回调函数
	 */
	void sucListener();
	/**
	 * 登录失败后的回调函数
	 */
	void failListener();
}
