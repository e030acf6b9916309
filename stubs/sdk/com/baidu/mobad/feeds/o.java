/*
 * Stand-in for the Baidu native feed-ad SDK: builds the request parameters m. a(String) keywords,
 * a(int) width, b(int) height, c(int) an SDK option, a(EnumSet) the ad parts wanted, a(boolean) an
 * SDK switch, a() makes the parameters.
 */
package com.baidu.mobad.feeds;

import java.util.EnumSet;

public class o {
	private String keywords;
	private int width;
	private int height;
	private int policy;
	private EnumSet<p> assets = EnumSet.noneOf(p.class);
	private boolean confirm;

	public o a(String keywords) {
		this.keywords = keywords;
		return this;
	}

	public o a(int width) {
		this.width = width;
		return this;
	}

	public o b(int height) {
		this.height = height;
		return this;
	}

	public o c(int policy) {
		this.policy = policy;
		return this;
	}

	public o a(EnumSet<p> assets) {
		this.assets = EnumSet.copyOf(assets);
		return this;
	}

	public o a(boolean confirm) {
		this.confirm = confirm;
		return this;
	}

	public m a() {
		return new m(keywords, width, height, policy, assets, confirm);
	}
}
