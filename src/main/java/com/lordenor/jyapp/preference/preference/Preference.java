package com.lordenor.jyapp.preference.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.lordenor.jyapp.App;

/**
 * Settings of the newer screens, kept under int keys (1 server_url, 14 share_url, 15 the signed-in
 * user's JSON, 18 update available, ...). Each key is stored as "key_" + number.
 */
public class Preference {

	private static final String NAME = "preference";

	private Preference() {
	}

	private static SharedPreferences get() {
		return App.getAppContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	private static String key(int key) {
		// For example, key 14 is stored as "key_14".
		return "key_" + key;
	}

	public static String getString(int key) {
		return getString(key, null);
	}

	public static String getString(int key, String def) {
		// Reading through getAll() returns a value stored under another type (int, boolean) as
		// text, where SharedPreferences.getString would throw ClassCastException.
		Object value = get().getAll().get(key(key));
		return value == null ? def : String.valueOf(value);
	}

	/** A null value removes the key. */
	public static void setString(int key, String value) {
		if (value == null) {
			get().edit().remove(key(key)).apply();
		} else {
			get().edit().putString(key(key), value).apply();
		}
	}

	public static int getInt(int key, int def) {
		Object value = get().getAll().get(key(key));
		if (value instanceof Number) {
			return ((Number) value).intValue();
		}
		// A text value such as " 42 " gives 42; unparsable text gives def.
		if (value != null) {
			try {
				return Integer.parseInt(String.valueOf(value).trim());
			} catch (NumberFormatException e) {
				return def;
			}
		}
		return def;
	}

	public static boolean getBoolean(int key) {
		Object value = get().getAll().get(key(key));
		if (value instanceof Boolean) {
			return (Boolean) value;
		}
		// Only the text "true" (in any case) counts as true; a missing key is false.
		return value != null && Boolean.parseBoolean(String.valueOf(value));
	}

	public static void setBoolean(int key, boolean value) {
		get().edit().putBoolean(key(key), value).apply();
	}
}
