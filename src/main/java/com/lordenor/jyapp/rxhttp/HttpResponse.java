package com.lordenor.jyapp.rxhttp;

import java.util.Map;

/** A successful RxHttp answer: its "items" as JSON text, and every top-level field as text. */
public class HttpResponse {

	/**
	 * This is null when the answer has no items, or items is JSON null.
	 */
	public final String itemValue;
	public final Map<String, String> values;

	public HttpResponse(String itemValue, Map<String, String> values) {
		this.itemValue = itemValue;
		this.values = values;
	}
}
