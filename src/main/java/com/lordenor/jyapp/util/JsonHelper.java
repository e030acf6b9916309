package com.lordenor.jyapp.util;

import java.util.ArrayList;
import java.util.Map;

/**
 * The newer screens' JSON helper; hands on to {@link JsonUtils}. Bad input gives null.
 */
public class JsonHelper {

	public static <T> T parseObject(String json, Class<T> clazz) {
		return JsonUtils.getObject(json, clazz);
	}

	public static <T> ArrayList<T> parseList(String json, Class<T> clazz) {
		return JsonUtils.parseList(json, clazz);
	}

	/** The top-level fields of a JSON object as strings; nested JSON stays as its text. */
	public static Map<String, String> parseMap(String json) {
		// Every value comes back as a string, so numbers must be parsed by the caller.
		return JsonUtils.getResonseDataMap(json);
	}

	public static String toJson(Object obj) {
		return JsonUtils.getJsonString(obj);
	}
}
