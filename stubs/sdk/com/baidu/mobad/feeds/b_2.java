/*
 * Stand-in for the Baidu native feed-ad SDK: where ads go in a list. c() starts one; a(int) adds a
 * fixed position, b(int) sets the interval at which ads repeat after the last fixed one, a() ends it.
 * The ad service of the stand-in has no fill, so the positions are not kept.
 */
package com.baidu.mobad.feeds;

public class b_2 {

	public static b_2 c() {
		return new b_2();
	}

	public b_2 a(int position) {
		return this;
	}

	public b_2 b(int interval) {
		return this;
	}

	public b_2 a() {
		return this;
	}
}
