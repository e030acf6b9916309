/*
 * Stand-in for the Baidu native feed-ad SDK: the renderer that draws ad rows with a view binder.
 */
package com.baidu.mobad.feeds;

public class e {
	final s binder;

	public e(s binder) {
		this.binder = binder;
	}
}
