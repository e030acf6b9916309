/*
 * Plain public-field holder for the number and password pair that a draw response carries.
 */
package com.lordenor.jyapp.model;

public class BaiduBean {
	public String number;
	public String pass;
}
