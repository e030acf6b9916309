package com.lordenor.jyapp.model;

/**
 * One withdrawal of the user (cash_list): when, how much, the way (phone credit, Alipay) and its
 * state as text.
 */
public class WithDrawInfo {

	/** Time, in seconds. */
	public long add_time;
	/**
	 * money, type and status are plain text, not numbers or codes.
	 */
	public String money;
	public String type;
	public String status;
}
