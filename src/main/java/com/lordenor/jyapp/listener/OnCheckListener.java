/*
 * Callback receiving a position and a String type on check.
 */
package com.lordenor.jyapp.listener;

public interface OnCheckListener
{
	void check(int position,String type);
}
