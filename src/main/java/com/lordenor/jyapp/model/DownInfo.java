/*
 * Tracks one file download: the handler given to the constructor (fixed for life), a callback that
 * can be swapped, and running total and current sizes.
 */
package com.lordenor.jyapp.model;

import com.lidroid.xutils.c.c;
import com.lordenor.jyapp.network.SimpleRequestCallback;

import java.io.File;

public class DownInfo {

	/**
	 * 下载请求句柄
	 */
	public final c<File> httpHandler;

	public SimpleRequestCallback<File> callBack;

	/**
	 * 下载总大小
	 */
	public long total;

	/**
	 * 当前下载位置
	 */
	public long current;

	/**
	 * 构造器
	 * 
	 * @param httpHandler
	 *            下载请求句柄
	 */
	public DownInfo(c<File> httpHandler) {
		this.httpHandler = httpHandler;
	}
}
