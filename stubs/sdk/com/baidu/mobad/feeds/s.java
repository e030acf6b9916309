/*
 * Stand-in for the Baidu native feed-ad SDK: binds an ad row's layout to its views. The constructor
 * takes the layout; a(title), b(text), d(main image), e(icon), c(logo) take view ids; a() ends it.
 */
package com.baidu.mobad.feeds;

public class s {
	final int layoutId;
	int titleId;
	int textId;
	int logoId;
	int mainImageId;
	int iconImageId;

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
		this.logoId = logoId;
		return this;
	}

	public s d(int mainImageId) {
		this.mainImageId = mainImageId;
		return this;
	}

	public s e(int iconImageId) {
		this.iconImageId = iconImageId;
		return this;
	}

	public s a() {
		return this;
	}
}
