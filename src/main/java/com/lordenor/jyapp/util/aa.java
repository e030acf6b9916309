package com.lordenor.jyapp.util;

import java.util.ArrayList;
import java.util.Map;

/**
 * The newer screens' JSON helper; hands on to {@link JsonUtils}. Bad input gives null.
 */
public class aa {

	public static <T> T a(String json, Class<T> clazz) {
		return JsonUtils.getObject(json, clazz);
	}

	public static <T> ArrayList<T> b(String json, Class<T> clazz) {
		return JsonUtils.parseList(json, clazz);
	}

	/** The top-level fields of a JSON object as strings; nested JSON stays as its text. */
	public static Map<String, String> a(String json) {
		return JsonUtils.getResonseDataMap(json);
	}

	public static String a(Object obj) {
		return JsonUtils.getJsonString(obj);
	}
}
