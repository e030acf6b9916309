package com.lordenor.jyapp.event;

/**
 * Posted when the channel editor of the news page opens (true) or closes (false).
 */
public class MenuStatusChangeEvent {

	/**
	 * Each open or close posts a new event; nothing here changes after construction.
	 */
	public final boolean open;

	public MenuStatusChangeEvent(boolean open) {
		this.open = open;
	}
}
