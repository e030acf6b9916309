package com.lordenor.jyapp.event;

/**
 * Asks the main screen to show the page at the given index.
 */
public class SelectPageEvent {

	public final int page;

	public SelectPageEvent(int page) {
		this.page = page;
	}
}
