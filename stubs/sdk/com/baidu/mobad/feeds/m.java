/*
 * Stand-in for the Baidu native feed-ad SDK: the parameters of an ad request, made by o.
 */
package com.baidu.mobad.feeds;

import java.util.EnumSet;

public class m {
	final String keywords;
	final int width;
	final int height;
	final int policy;
	final EnumSet<p> assets;
	final boolean confirm;

	m(String keywords, int width, int height, int policy, EnumSet<p> assets, boolean confirm) {
		this.keywords = keywords;
		this.width = width;
		this.height = height;
		this.policy = policy;
		this.assets = assets;
		this.confirm = confirm;
	}
}
