/*
 * Stand-in for the Baidu native feed-ad SDK: where ads go in a list. c() starts one; a(int) adds a
 * fixed position, b(int) sets the interval at which ads repeat after the last fixed one, a() ends it.
 */
package com.baidu.mobad.feeds;

import java.util.ArrayList;
import java.util.List;

public class b_2 {
	final List<Integer> fixedPositions = new ArrayList<Integer>();
	int repeatInterval;

	public static b_2 c() {
		return new b_2();
	}

	public b_2 a(int position) {
		fixedPositions.add(position);
		return this;
	}

	public b_2 b(int interval) {
		repeatInterval = interval;
		return this;
	}

	public b_2 a() {
		return this;
	}
}
