/*
 * Stand-in for the Baidu native feed-ad SDK: binds an ad row's layout to its views. The constructor
 * takes the layout; a(title), b(text), d(main image), e(icon), c(logo) take view ids; a() ends it.
 * With no fill there are no ad rows to bind, so the ids are not kept.
 */
package com.baidu.mobad.feeds;

public class s {

	public s(int layoutId) {
	}

	public s a(int titleId) {
		return this;
	}

	public s b(int textId) {
		return this;
	}

	public s c(int logoId) {
		return this;
	}

	public s d(int mainImageId) {
		return this;
	}

	public s e(int iconImageId) {
		return this;
	}

	public s a() {
		return this;
	}
}
