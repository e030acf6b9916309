package com.lordenor.jyapp.rxhttp;

/** The error of an RxHttp call: the server's code (200001 no data, 2010xx refusals) or -1. */
public class HttpException extends Exception {

	public final int code;
	public final String message;

	public HttpException(int code, String message) {
		// The exception text joins both parts, e.g. "-1 null" when there is no message.
		super(code + " " + message);
		this.code = code;
		this.message = message;
	}
}
