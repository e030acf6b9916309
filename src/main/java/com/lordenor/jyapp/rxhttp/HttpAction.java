package com.lordenor.jyapp.rxhttp;

/**
 * Failure callback of an RxHttp call. isApiError is true when the server answered with an error
 * code, false when no usable answer came (no network, HTTP error, not JSON; code -1).
 */
public interface HttpAction {
	/**
	 * This is not called once the call's tag has finished or been detached.
	 */
	void call(boolean isApiError, HttpException e);
}
