/*
 * Stand-in for the Baidu native feed-ad SDK: where ads go in a list (positions of the list with its
 * ads, from 0). c() starts one; a(int) adds a fixed position, b(int) sets the interval at which ads
 * repeat after the last fixed one (2 or more; less repeats none), a() ends it.
 */
package com.baidu.mobad.feeds;

import java.util.TreeSet;

public class b_2 {
	private final TreeSet<Integer> fixed = new TreeSet<Integer>();
	private int interval;

	public static b_2 c() {
		return new b_2();
	}

	public b_2 a(int position) {
		fixed.add(position);
		return this;
	}

	public b_2 b(int interval) {
		this.interval = interval;
		return this;
	}

	public b_2 a() {
		return this;
	}

	/** The first ad position after the given one, or -1 when none follows. */
	int after(int position) {
		Integer next = fixed.higher(position);
		if (next != null) {
			return next;
		}
		if (fixed.isEmpty() || interval < 2) {
			return -1;
		}
		int last = fixed.last();
		return last + ((position - last) / interval + 1) * interval;
	}
}
