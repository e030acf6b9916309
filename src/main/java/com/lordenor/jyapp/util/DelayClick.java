package com.lordenor.jyapp.util;

/**
 * 延时点击: runs {@link #toDo} for a click only when the previous accepted click is at least
 * DELAY (500 ms) ago, so a double tap acts once.
 */
public abstract class DelayClick<T> {

	private static final long DELAY = 500;

	private long lastClick;

	public void delayClick(T t) {
		long now = System.currentTimeMillis();
		// lastClick starts at 0, so the first click always passes. Rejected clicks do not move the
		// window, and each instance keeps its own window.
		if (now - lastClick >= DELAY) {
			lastClick = now;
			toDo(t);
		}
	}

	protected abstract void toDo(T t);
}
