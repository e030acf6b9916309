package com.lordenor.jyapp.model;

/**
 * One income entry of the invite list (user_income_list): the invited user, when, and what it
 * brought.
 */
public class IncomeInfo {

	public String username;
	/** Time, in seconds. */
	public long add_time;
	/**
	 * money is text, not a number.
	 */
	public String money;
}
