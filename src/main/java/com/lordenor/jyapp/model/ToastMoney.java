/*
 * Reward popup values: a show flag, credit and experience gained.
 */
package com.lordenor.jyapp.model;

public class ToastMoney {

	public int istan;
	public int credit;
	public int experience;
	
	public ToastMoney() {
	}

	public ToastMoney(int istan, int credit, int experience) {
		this.istan = istan;
		this.credit = credit;
		this.experience = experience;
	}
}
