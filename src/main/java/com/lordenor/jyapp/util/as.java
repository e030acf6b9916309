package com.lordenor.jyapp.util;

/**
 * The newer screens' name for {@link NClick}: toDo runs when count clicks come within interval ms.
 */
public abstract class as<T> extends NClick<T> {

	public as(int count, long interval) {
		super(count, interval);
	}
}
