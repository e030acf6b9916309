package com.lordenor.jyapp.util;

public abstract class NClick<T> {

	private long[] clickCount;
	private long interval;

	public NClick() {
		clickCount = new long[2];
		interval = 300;
	}

	public NClick(int count) {
		clickCount = new long[count];
		interval = 300;
	}

	public NClick(int count, long interval) {
		clickCount = new long[count];
		this.interval = interval;
	}

	public void nClick(T... params) {
		// Shift history left so the oldest timestamp is dropped; slot 0 then holds the click
		// count-1 clicks back, which stays 0 until the array fills.
		System.arraycopy(clickCount, 1, clickCount, 0, clickCount.length - 1);
		clickCount[clickCount.length - 1] = System.currentTimeMillis();
		if ((clickCount[clickCount.length - 1] - clickCount[0]) < interval)
			toDo(params);
		else
			noToDo();
	}

	public void noToDo() {
	}

	protected abstract void toDo(T... params);
}
