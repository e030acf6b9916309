/*
 * Single-method callback that implementers use to react to a request to load the next batch.
 */
package com.lordenor.jyapp.listener;

public interface LoadMoreListener {
	void onLoadNext();
}
