/*
 * Payload of a push notification: type code, content id, sender name and text.
 */
package com.lordenor.jyapp.model;

public class PushMessage {

	public String type;
	public int contentid;
	public String username;
	public String desc;
}
