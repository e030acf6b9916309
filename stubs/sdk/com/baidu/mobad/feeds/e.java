/*
 * Stand-in for the Baidu native feed-ad SDK: the renderer that draws ad rows with a view binder (with
 * no fill there are no rows to draw).
 */
package com.baidu.mobad.feeds;

public class e {

	public e(s binder) {
	}
}
