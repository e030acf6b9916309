/*
 * Stand-in for the Baidu native feed-ad SDK: binds an ad row's layout to its views. The constructor
 * takes the layout; a(title), b(text), d(main image), e(icon), c(logo) take view ids; a() ends it.
 * The stand-in's house ads have a title and a text only, so the picture ids are not kept.
 */
package com.baidu.mobad.feeds;

public class s {
	final int layoutId;
	int titleId;
	int textId;

	public s(int layoutId) {
		this.layoutId = layoutId;
	}

	public s a(int titleId) {
		this.titleId = titleId;
		return this;
	}

	public s b(int textId) {
		this.textId = textId;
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
