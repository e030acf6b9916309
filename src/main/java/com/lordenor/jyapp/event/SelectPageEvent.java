package com.lordenor.jyapp.event;

/**
 * Asks the main screen to show the page with the given number (from 1).
 */
public class SelectPageEvent {

	/**
	 * Any int is accepted; the range is not checked here.
	 */
	public final int page;

	public SelectPageEvent(int page) {
		this.page = page;
	}
}
