/*
 * JSON response envelope with a status code, a message and an optional number/password payload.
 */
package com.lordenor.jyapp.model;

public class BaiduDraw {
	public BaiduBean data;
	public String info;
	public int status;

}
