/*
 * Converts between JSON text and Java objects in three ways. The org.json methods turn text into
 * nested HashMap and ArrayList trees and back. The Gson methods parse server responses into model
 * lists or single objects. The envelope helpers read the top-level "status" and "data" fields and
 * call Task callbacks. Most parsers return null or an empty result on bad input instead of
 * throwing, and log through Logger or print the stack trace. Every envelope helper first calls
 * getResonseDataMap, which turns top-level values into strings, so a nested "data" value reaches
 * the callbacks as its JSON text.
 */
package com.lordenor.jyapp.util;

import android.text.TextUtils;

import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.Expose;
import com.google.gson.reflect.TypeToken;
import com.lordenor.jyapp.listener.ITask;
import com.lordenor.jyapp.listener.Task;
import com.lordenor.jyapp.model.Comment;
import com.lordenor.jyapp.model.ExchangePrize;
import com.lordenor.jyapp.model.FeedBackData;
import com.lordenor.jyapp.model.Gift;
import com.lordenor.jyapp.model.JokeAd;
import com.lordenor.jyapp.model.JokePraise;
import com.lordenor.jyapp.model.JokeTag;
import com.lordenor.jyapp.model.PrizeInfo;
import com.lordenor.jyapp.model.TextJoke;
import com.lordenor.jyapp.model.ToastMoney;
import com.lordenor.jyapp.model.TodayTask;
import com.lordenor.jyapp.model.UserInfo;
import com.lordenor.jyapp.model.UserInfoJson;
import com.lordenor.jyapp.model.UserMessage;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

	/**
	 * Result codes of checkJson, decided only by the first non-blank character of the text.
	 */
	private static final int JSON_OBJECT = 1;
	private static final int JSON_ARRAY = 2;
	private static final int NOT_A_JSON = 3;

	private static final String LEFT_BOLCK = "[";
	private static final String RIGHT_BOLCK = "]";
	private static final String LEFT_MAX_BOLCK = "{";
	private static final String RIGHT_MAX_BOLCK = "}";

	/**
	 * Shared Gson used by getKeyValue, getJsonString, getMapFromJson, both getObject overloads and
	 * parseList; the typed list parsers build a fresh Gson on each call instead.
	 */
	private static final Gson gson = new Gson();

	/**
	 * Serialises a nested HashMap/ArrayList tree through getJSONObject; any Throwable is printed
	 * and the result is "" rather than null.
	 */
	public static String fromHashMap(HashMap<String, Object> map) {
		String output = "";
		try {
			output = getJSONObject(map).toString();
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return output;
	}

	/**
	 * Top-level arrays are wrapped so that org.json can parse them as an object. For example,
	 * "[1,2]" becomes {"fakelist":[1,2]}, and the result is a map whose "fakelist" key holds an
	 * ArrayList [1, 2]. Null or invalid input is caught as a Throwable, including the
	 * NullPointerException from startsWith, and gives an empty map, never null.
	 */
	public static HashMap<String, Object> fromJson(String jsonstr) {
		HashMap<String, Object> ret = new HashMap<String, Object>();
		try {
			if (jsonstr.startsWith(LEFT_BOLCK) && jsonstr.endsWith(RIGHT_BOLCK)) {
				jsonstr = LEFT_MAX_BOLCK + "\"fakelist\":" + jsonstr + RIGHT_MAX_BOLCK;
			}
			ret = fromJson(new JSONObject(jsonstr));
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * Converts objects depth-first. Members whose value is JSON null are dropped, so such a key is
	 * absent from the map instead of being mapped to null.
	 */
	private static HashMap<String, Object> fromJson(JSONObject json) {
		HashMap<String, Object> ret = new HashMap<String, Object>();
		Iterator<?> keys = json.keys();
		while (keys.hasNext()) {
			String key = (String) keys.next();
			Object val = json.opt(key);

			// JSONObject.NULL is a sentinel object, not Java null, so it must be turned into null
			// before the test below.
			if (JSONObject.NULL.equals(val)) {
				val = null;
			}

			if (val != null) {
				if (val instanceof JSONObject) {
					val = fromJson((JSONObject) val);
				} else if (val instanceof JSONArray) {
					val = fromJson((JSONArray) val);
				}
				ret.put(key, val);
			}

		}
		return ret;
	}

	/**
	 * Keeps every element in order and converts nested objects and arrays. Unlike object members,
	 * JSONObject.NULL elements stay in the list as the sentinel.
	 */
	private static ArrayList<Object> fromJson(JSONArray json) {
		ArrayList<Object> ret = new ArrayList<Object>();
		int len = json.length();
		for (int i = 0; i < len; i++) {
			Object val = json.opt(i);

			if (val instanceof JSONObject) {
				val = fromJson((JSONObject) val);
			} else if (val instanceof JSONArray) {
				val = fromJson((JSONArray) val);
			}
			ret.add(val);
		}
		return ret;
	}

	/**
	 * Reverses fromJson. Only HashMap and ArrayList values are converted recursively; other values
	 * go to JSONObject.put unchanged. Keys are cast to String, so any other key type throws a
	 * ClassCastException.
	 */
	private static JSONObject getJSONObject(HashMap<String, Object> map) throws JSONException {
		JSONObject json = new JSONObject();
		Iterator<?> entries = map.entrySet().iterator();
		while (entries.hasNext()) {
			@SuppressWarnings("rawtypes")
			Entry entry = (Entry) entries.next();
			Object value = entry.getValue();
			if (value instanceof HashMap) {
				value = getJSONObject((HashMap<String, Object>) value);
			} else if (value instanceof ArrayList) {
				value = getJSONArray((ArrayList<Object>) value);
			}
			json.put((String) entry.getKey(), value);
		}
		return json;
	}

	/**
	 * Array counterpart of getJSONObject, with the same rule that only HashMap and ArrayList
	 * elements are converted recursively.
	 */
	private static JSONArray getJSONArray(ArrayList<Object> list) throws JSONException {
		JSONArray array = new JSONArray();
		for (Object val : list) {
			if (val instanceof HashMap) {
				val = getJSONObject((HashMap<String, Object>) val);
			} else if (val instanceof ArrayList) {
				val = getJSONArray((ArrayList<Object>) val);
			}
			array.put(val);
		}
		return array;
	}

	/**
	 * Pretty-prints a map, where tabstr is the current indentation. Members get one more tab, and
	 * len - 1 is the old indentation length, so the substring restores the old indent for the
	 * closing brace. For example, with tabstr "" members start with "\t" and "}" lands at column
	 * 0. Strings are quoted without escaping, and other values use their toString.
	 */
	private static String format(String tabstr, HashMap<String, Object> map) {
		StringBuffer buffer = new StringBuffer();
		buffer.append(LEFT_MAX_BOLCK).append("\n");

		int len = tabstr.length() + 1;
		tabstr = tabstr + "\t";
		int index = 0;
		for (Entry<String, Object> entry : map.entrySet()) {
			index++;
			if (index > 1) {
				buffer.append(",").append("\n");
			}
			buffer.append(tabstr).append('"').append(entry.getKey()).append("\":");
			Object value = entry.getValue();
			// A nested value is rendered at the deeper indentation and then appended right after
			// the colon by the shared append below.
			if (value instanceof HashMap) {
				value = format(tabstr, (HashMap<String, Object>) value);
			} else if (value instanceof ArrayList) {
				value = format(tabstr, (ArrayList<Object>) value);
			} else if (value instanceof String) {
				buffer.append('"');
				buffer.append(value);
				buffer.append('"');
				// The continue skips the shared append below, which would otherwise write the
				// string a second time without quotes.
				continue;
			}

			buffer.append(value);
		}
		buffer.append('\n');
		buffer.append(tabstr.substring(0, len - 1)).append(RIGHT_MAX_BOLCK);
		return buffer.toString();
	}

	/**
	 * Same layout as the map version, but each element starts on its own indented line and the
	 * block closes with "]".
	 */
	private static String format(String tabstr, ArrayList<Object> list) {
		StringBuffer buffer = new StringBuffer();
		buffer.append(LEFT_BOLCK).append("\n");

		int len = tabstr.length() + 1;
		tabstr += "\t";
		int index = 0;
		for (Object value : list) {
			index++;
			if (index > 1) {
				buffer.append(",").append("\n");
			}
			buffer.append(tabstr);
			if (value instanceof HashMap) {
				buffer.append(format(tabstr, (HashMap<String, Object>) value));
			} else if (value instanceof ArrayList) {
				buffer.append(format(tabstr, (ArrayList<Object>) value));
			} else if (value instanceof String) {
				buffer.append('"');
				buffer.append(value);
				buffer.append('"');
			} else {
				buffer.append(value);
			}
		}
		buffer.append('\n');
		buffer.append(tabstr.substring(0, len - 1)).append(RIGHT_BOLCK);
		return buffer.toString();
	}

	/**
	 * Only text whose first non-blank character is "{" is parsed; anything else gives null.
	 * Primitives come back as their text, so a number 5 becomes "5". A missing member, JSON null
	 * or a nested object gives null.
	 */
	public static String getKeyValue(String json, String key) {
		if (checkJson(json) == JSON_OBJECT) {
			JsonObject data = gson.fromJson(json, JsonObject.class);
			if (data == null) {
				return null;
			}
			JsonElement element = data.get(key);
			if (element == null || element.isJsonNull() || element.isJsonObject()) {
				return null;
			}
			return element.getAsString();
		}
		return null;
	}

	/**
	 * get Comment List
	 */
	public static ArrayList<Comment> getComments(final String json) {
		// Null or empty input returns null without calling Gson, and a syntax error is logged and
		// also gives null.
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		try {
			Type type = new TypeToken<ArrayList<Comment>>() {
			}.getType();
			// The anonymous TypeToken subclass keeps the full generic type, so Gson builds Comment
			// elements instead of plain maps.
			return (ArrayList<Comment>) new Gson().fromJson(json, type);
		} catch (JsonSyntaxException e) {
			Logger.getLogger(JsonUtils.class).e(null, e);
		}
		return null;
	}

	public static ArrayList<ExchangePrize> getExchangePrizes(final String json) {
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		try {
			Type type = new TypeToken<ArrayList<ExchangePrize>>() {
			}.getType();
			return (ArrayList<ExchangePrize>) new Gson().fromJson(json, type);
		} catch (JsonSyntaxException e) {
			Logger.getLogger(JsonUtils.class).e(null, e);
		}
		return null;
	}

	public static List<FeedBackData> getFeedbackData(String json) {
		if (TextUtils.isEmpty(json)) {
			return null;
		}

		try {
			Type type = new TypeToken<List<FeedBackData>>() {
			}.getType();
			return (List<FeedBackData>) new Gson().fromJson(json, type);
		} catch (Exception e) {
			Logger.getLogger(JsonUtils.class).e(null, e);
		}
		return null;
	}

	public static <M> String getFieldString2(List<M> list) {
		GsonBuilder gsonBuilder = new GsonBuilder();
		gsonBuilder.serializeNulls();
		// skip fields whose @Expose forbids serialization
		gsonBuilder.addSerializationExclusionStrategy(new com.google.gson.ExclusionStrategy() {

			@Override
			public boolean shouldSkipField(FieldAttributes f) {
				Expose expose = f.getAnnotation(Expose.class);
				if (expose != null) {
					return !expose.serialize();
				} else {
					return false;
				}
			}

			@Override
			public boolean shouldSkipClass(Class<?> clazz) {
				// No class is excluded as a whole; exclusion works only field by field.
				return false;
			}
		});

		Gson gson = gsonBuilder.create();
		return gson.toJson(list);
	}

	public static ArrayList<Gift> getGiftList(final String json) {
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		try {
			Type type = new TypeToken<ArrayList<Gift>>() {
			}.getType();
			return (ArrayList<Gift>) new Gson().fromJson(json, type);
		} catch (JsonSyntaxException e) {
			Logger.getLogger(JsonUtils.class).e(null, e);
		}
		return null;
	}

	public static List<JokeAd> getJokeAds(String json) {
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		try {
			Type type = new TypeToken<List<JokeAd>>() {
			}.getType();
			return (List<JokeAd>) new Gson().fromJson(json, type);
		} catch (Exception e) {
			Logger.getLogger(JsonUtils.class).e(null, e);
		}
		return null;
	}

	/**
	 * get JokeList
	 */
	public static ArrayList<TextJoke> getJokeList(final String json) {
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		try {
			Type type = new TypeToken<ArrayList<TextJoke>>() {
			}.getType();
			return (ArrayList<TextJoke>) new Gson().fromJson(json, type);
		} catch (JsonSyntaxException e) {
			Logger.getLogger(JsonUtils.class).e(null, e);
		}
		return null;
	}

	/**
	 * getPraiseList
	 */
	public static List<JokePraise> getJokePraiseList(final String json) {
		// Only input starting with "[" gets past this check, matching the list target type.
		if (TextUtils.isEmpty(json) || !json.startsWith("[")) {
			return null;
		}
		try {
			Type type = new TypeToken<List<JokePraise>>() {
			}.getType();
			return new Gson().fromJson(json, type);
		} catch (JsonSyntaxException e) {
			Logger.getLogger(JsonUtils.class).e(null, e);
		}
		return null;
	}

	public static ArrayList<JokeTag> getJokeTags(String json) {
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		try {
			Type type = new TypeToken<ArrayList<JokeTag>>() {
			}.getType();
			return (ArrayList<JokeTag>) new Gson().fromJson(json, type);
		} catch (JsonSyntaxException e) {
			Logger.getLogger(JsonUtils.class).e(null, e);
		}
		return null;
	}

	/**
	 * A null argument gives null rather than JSON text.
	 */
	public static String getJsonString(Object obj) {
		if (obj != null) {
			return gson.toJson(obj);
		} else {
			return null;
		}
	}

	/**
	 * With Object as the value type, Gson turns every number into a Double and nested objects into
	 * maps, so {"a":1} yields a -> 1.0.
	 */
	public static Map<String, Object> getMapFromJson(String json) {
		if (checkJson(json) == JSON_OBJECT) {
			return gson.fromJson(json, new TypeToken<Map<String, Object>>() {
			}.getType());
		}
		return null;
	}

	/**
	 * Malformed text is printed and gives null; Gson also returns null for null or empty text.
	 */
	public static <T> T getObject(String json, Class<T> clazz) {
		T t = null;
		try {
			t = gson.fromJson(json, clazz);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		}
		return t;
	}

	/**
	 * A JSON array as a list of clazz items (clazz may be an array type such as float[].class);
	 * null for empty or malformed input.
	 */
	public static <T> ArrayList<T> parseList(String json, Class<T> clazz) {
		// Empty input returns null before any type is built.
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		try {
			// getParameterized builds ArrayList<clazz> at run time, because a TypeToken written
			// with T cannot capture the actual class. For example, float[].class gives
			// ArrayList<float[]>, which can parse [[1,2],[3]].
			Type type = TypeToken.getParameterized(ArrayList.class, clazz).getType();
			return gson.fromJson(json, type);
		} catch (Exception e) {
			Logger.getLogger(JsonUtils.class).e(null, e);
		}
		return null;
	}

	/**
	 * Converts a map to a typed object by a JSON round trip through the shared Gson. Any exception
	 * is swallowed and the result is null.
	 */
	public static <T> T getObject(Map<String, Object> map, Class<T> clazz) {
		T t = null;
		try {
			String json = gson.toJson(map);
			t = gson.fromJson(json, clazz);
		} catch (Exception e) {
		}
		return t;
	}

	public static List<UserInfoJson> getOpinionJson(String json) {
		if (TextUtils.isEmpty(json)) {
			return null;
		}

		try {
			Type type = new TypeToken<List<UserInfoJson>>() {
			}.getType();
			return (List<UserInfoJson>) new Gson().fromJson(json, type);
		} catch (Exception e) {
			Logger.getLogger(JsonUtils.class).e(null, e);
		}
		return null;
	}

	/**
	 * get PrizeInfo List
	 */
	public static ArrayList<PrizeInfo> getPrizeInfos(final String json) {
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		try {
			Type type = new TypeToken<ArrayList<PrizeInfo>>() {
			}.getType();
			return (ArrayList<PrizeInfo>) new Gson().fromJson(json, type);
		} catch (JsonSyntaxException e) {
			Logger.getLogger(JsonUtils.class).e(null, e);
		}
		return null;
	}

	/**
	 * Parses the whole body as an integer. Empty, non-numeric or padded text such as " 3" gives
	 * -1.
	 */
	public static int getRequestNumber(String json) {
		int state = -1;
		if (TextUtils.isEmpty(json)) {
			return state;
		}

		try {
			state = Integer.valueOf(json);
		} catch (NumberFormatException e) {
		}
		return state;
	}

	/**
	 * Reads "status" through the org.json map path. The value is parsed from its toString, so a
	 * number 1 and a string "1" both give 1, while 1.5 or a missing status leaves -1.
	 */
	public static int getRequestState(String json) {
		int state = -1;
		if (TextUtils.isEmpty(json)) {
			return state;
		}

		HashMap<String, Object> map = JsonUtils.fromJson(json);
		if (map != null) {
			Object status = map.get("status");

			if (status != null) {
				try {
					state = Integer.parseInt(status.toString());
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
		}
		return state;
	}

	/**
	 * get ResonseData Map
	 */
	public static Map<String, String> getResonseDataMap(String json) {
		// Only empty input returns null here.
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		Map<String, String> target = null;
		try {
			// The map is created before parsing, so invalid JSON returns an empty map rather than
			// null.
			target = new HashMap<String, String>();
			// org.json
			JSONObject obj = new JSONObject(json);
			Iterator<?> keys = obj.keys();
			while (keys.hasNext()) {
				String key = (String) keys.next();
				Object val = obj.opt(key);
				if (JSONObject.NULL.equals(val)) {
					val = null;
				}
				// Only the top level is flattened: nested objects and arrays become their JSON
				// text, and 1 becomes "1". Empty strings are dropped, so a "data":"" member looks
				// the same as a missing one to the callers.
				if (val != null && !TextUtils.isEmpty(val.toString())) {
					target.put(key, val.toString());
				}
			}
		} catch (JSONException e) {
		}

		return target;
	}

	/**
	 * getToastMoney
	 */
	public static ToastMoney getToastMoney(final String json) {
		// Parses a single object rather than a list; empty input and syntax errors both give null.
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		try {
			Type type = new TypeToken<ToastMoney>() {
			}.getType();
			return (ToastMoney) new Gson().fromJson(json, type);
		} catch (JsonSyntaxException e) {
			Logger.getLogger(JsonUtils.class).e(null, e);
		}
		return null;
	}

	/**
	 * get TodayTask List
	 */
	public static ArrayList<TodayTask> getTodayTaskList(String json) {

		if (TextUtils.isEmpty(json)) {
			return null;
		}
		try {
			Type type = new TypeToken<ArrayList<TodayTask>>() {
			}.getType();
			return (ArrayList<TodayTask>) new Gson().fromJson(json, type);
		} catch (JsonSyntaxException e) {
			Logger.getLogger(JsonUtils.class).e(null, e);
		}
		return null;
	}

	public static UserInfo getUserInfo(String json) {
		if (TextUtils.isEmpty(json)) {
			return null;
		}

		try {
			Type type = new TypeToken<UserInfo>() {
			}.getType();
			// The TypeToken here has no generic parameter, so it resolves to the UserInfo class
			// itself.
			return (UserInfo) new Gson().fromJson(json, type);
		} catch (JsonSyntaxException e) {
			Logger.getLogger(JsonUtils.class).e(null, e);
		}
		return null;
	}

	public static ArrayList<UserMessage> getUserMessages(final String json) {
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		try {
			Type type = new TypeToken<ArrayList<UserMessage>>() {
			}.getType();
			return (ArrayList<UserMessage>) new Gson().fromJson(json, type);
		} catch (JsonSyntaxException e) {
			Logger.getLogger(JsonUtils.class).e(null, e);
		}
		return null;
	}

	/**
	 * 检查json格式
	 */
	private static int checkJson(String json) {
		// Only the first non-whitespace character is examined, so "{oops" counts as JSON_OBJECT
		// and the parse that follows may still fail.
		int status = NOT_A_JSON;
		if (!TextUtils.isEmpty(json)) {
			json = json.trim();
			if (json.startsWith(LEFT_MAX_BOLCK)) {
				status = JSON_OBJECT;
			} else if (json.startsWith(LEFT_BOLCK)) {
				status = JSON_ARRAY;
			}
		}
		return status;
	}

	/**
	 * 
	 * @param json
	 * @param task
	 *            StringTask获取data数据
	 * @param iTask
	 *            IntegerTask 获取状态数据
	 */
	public static void initResponseData(String json, Task<String> task, final Task<Integer> iTask) {
		// Empty input calls neither callback; otherwise dispatch follows the rules of
		// initResponseDataByParams.
		if (TextUtils.isEmpty(json)) {
			return;
		}
		Map<String, String> values = JsonUtils.getResonseDataMap(json);
		if (values != null) {

			initResponseDataByParams(values, task, iTask);

		}
	}

	/**
	 * Like {@link #initResponseData(String, Task, Task)}, with the data handed to an ITask.
	 * 
	 * @param emptyData
	 *            when true, status 1 runs task even when data is empty (task then gets "")
	 */
	public static void initResponseData(String json, ITask<String> task, final Task<Integer> iTask, boolean emptyData) {
		// A missing status, a non-numeric status or status 0 calls nothing. Status 1 with
		// non-empty data, or with emptyData set, calls only task. Any other status goes to iTask,
		// including status 1 without usable data. For example, {"status":1} with emptyData false
		// calls iTask.run(1).
		if (TextUtils.isEmpty(json)) {
			return;
		}
		Map<String, String> values = JsonUtils.getResonseDataMap(json);
		if (values == null) {
			return;
		}
		String state = values.get("status");
		if (state == null) {
			return;
		}
		try {
			int state_ = Integer.parseInt(state);
			if (0 == state_) {
				return;
			}
			if (1 == state_) {
				String data = values.get("data");
				// Data is null here both when absent and when empty, since getResonseDataMap drops
				// empty values; emptyData is the only way status 1 without data reaches task.
				if (!TextUtils.isEmpty(data) || emptyData) {
					if (task != null)
						task.run(data == null ? "" : data);
					// This return keeps iTask from firing even when task is null.
					return;
				}
			}
			if (iTask != null)
				iTask.run(state_);
		} catch (NumberFormatException e) {
		}
	}

	/**
	 * 
	 * 
	 * @param values
	 *            请求响应内容值
	 * @param task
	 *            请求成功之后任务
	 * @param iTask
	 *            IntegerTask 获取状态数据
	 */
	public static void initResponseDataByParams(Map<String, String> values, Task<String> task, final Task<Integer> iTask) {
		// Needs a non-null map. Dispatch matches the ITask overload without emptyData: status 1
		// needs non-empty data to reach task, otherwise iTask receives 1. Status 0 or a missing
		// status does nothing, and a non-numeric status is swallowed by the catch.
		String state = values.get("status");
		try {

			if (state != null) {
				int state_ = Integer.parseInt(state);

				if (0 != state_) {
					if (1 == state_) {
						String data = values.get("data");
						if (!TextUtils.isEmpty(data)) {
							if (task != null)
								task.run(data);
							return;
						}
					}

					if (iTask != null)
						iTask.run(state_);
				}

			}
		} catch (NumberFormatException e) {

		}
	}

	/**
	 * Only status 1 with non-empty data reaches the task; other statuses produce no callback at
	 * all.
	 */
	public static void setRequestData(String result, ITask<String> task) {
		if (TextUtils.isEmpty(result)) {
			return;
		}

		Map<String, String> values = JsonUtils.getResonseDataMap(result);

		if (values != null) {
			String state = values.get("status");

			if (state != null) {
				int state_ = Integer.parseInt(state);
				if (1 == state_) {
					try {
						String data = values.get("data");
						if (!TextUtils.isEmpty(data)) {
							if (task != null) {
								task.run(data);
							}
						}
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
				}

			}
		}
	}

}
