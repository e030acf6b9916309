/*
 * Callback that hands a single String to its implementer on a click.
 */
package com.lordenor.jyapp.listener;

public interface EditClickListener
{
	void onClick(String text);
}
