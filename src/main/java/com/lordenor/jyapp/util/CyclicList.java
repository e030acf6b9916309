package com.lordenor.jyapp.util;

import java.util.ArrayList;

/**
 * A list read round and round: {@link #next()} gives the next element and starts again at the first
 * after the last.
 */
public class CyclicList<T> extends ArrayList<T> {

	private int cursor;

	/**
	 * The next element, cycling; null when empty.
	 */
	public T next() {
		if (isEmpty()) {
			return null;
		}
		// The bound is checked on each read, so the list may shrink between calls without going
		// out of range.
		if (cursor >= size()) {
			cursor = 0;
		}
		return get(cursor++);
	}
}
