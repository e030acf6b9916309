/*
 * Stand-in for the Baidu native feed-ad SDK: builds the request parameters m. a(String) keywords,
 * a(int) width, b(int) height, c(int) an SDK option, a(EnumSet) the ad parts wanted, a(boolean) an
 * SDK switch, a() makes the parameters. The stand-in's house ads read none of them.
 */
package com.baidu.mobad.feeds;

import java.util.EnumSet;

public class o {

	public o a(String keywords) {
		return this;
	}

	public o a(int width) {
		return this;
	}

	public o b(int height) {
		return this;
	}

	public o c(int policy) {
		return this;
	}

	public o a(EnumSet<p> assets) {
		return this;
	}

	public o a(boolean confirm) {
		return this;
	}

	public m a() {
		return new m();
	}
}
