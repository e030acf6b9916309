package com.lordenor.jyapp.util;

/**
 * The newer screens' name for {@link NClick}: toDo runs when count clicks come within interval ms.
 */
public abstract class MultiClick<T> extends NClick<T> {

	/**
	 * count clicks within interval milliseconds; both go to NClick unchanged.
	 */
	public MultiClick(int count, long interval) {
		super(count, interval);
	}
}
