package com.lordenor.jyapp.event;

/**
 * Posted after an item was shared; id is the shared item's (ShareInfo) id.
 */
public class ShareEvent {

	/**
	 * Stored as given, with no check for null or empty.
	 */
	public final String id;

	public ShareEvent(String id) {
		this.id = id;
	}
}
