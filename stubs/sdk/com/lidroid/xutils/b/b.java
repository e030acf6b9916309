// Stand-in for xUtils 2.x com.lidroid.xutils.exception.HttpException (obfuscated name b.b):
// the failure of an HTTP request, with the HTTP status code when the server answered.
package com.lidroid.xutils.b;

public class b extends Exception {

	/** HTTP status code, or 0 when the request failed before a response (no network, I/O). */
	public final int code;

	public b(int code, String message, Throwable cause) {
		super(message, cause);
		this.code = code;
	}
}
