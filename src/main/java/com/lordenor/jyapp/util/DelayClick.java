package com.lordenor.jyapp.util;

/**
 * 延时点击: runs {@link #toDo} for a click only when the previous accepted click is at least
 * the delay ago, so a double tap acts once.
 */
public abstract class DelayClick<T> {

	private static final long DEFAULT_DELAY = 500;

	private final long delay;
	private long lastClick;

	public DelayClick() {
		this(DEFAULT_DELAY);
	}

	public DelayClick(long delay) {
		this.delay = delay;
	}

	public void delayClick(T t) {
		long now = System.currentTimeMillis();
		if (now - lastClick >= delay) {
			lastClick = now;
			toDo(t);
		}
	}

	protected abstract void toDo(T t);
}
