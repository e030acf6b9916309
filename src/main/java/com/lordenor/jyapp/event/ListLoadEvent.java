package com.lordenor.jyapp.event;

/**
 * Asks the news list of a channel to load.
 */
public class ListLoadEvent {

	/**
	 * Both values are stored as given; the constructor checks neither for null.
	 */
	public final String id;
	public final String name;

	public ListLoadEvent(String id, String name) {
		this.id = id;
		this.name = name;
	}
}
