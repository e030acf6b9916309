package com.lordenor.jyapp.model;

/**
 * The daily red packet (job_packet): the money won (0 for none) and a message (HTML).
 */
public class RedPacket {

	/**
	 * A float, so amounts such as 0.5 are kept.
	 */
	public float money;
	public String message;

	public RedPacket() {
	}
}
