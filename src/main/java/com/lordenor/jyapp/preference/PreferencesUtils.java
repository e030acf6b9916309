/*
 * Lazily creates a single instance that keeps the context from the first getPreferences call and
 * routes every read and write to one private SharedPreferences file named "jy_config". put
 * converts the object according to the requested ParamType and commits at once. The typed getters
 * return fixed defaults for absent keys: null for strings, false for booleans and -1 for numbers.
 */
package com.lordenor.jyapp.preference;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import java.util.Set;

/**
 * SharePrefence存取工具类（单例）
 */
public class PreferencesUtils {

	public enum ParamType {
		STRING, INT, FLOAT, LONG, BOOLEAN, SET
	}

	private static PreferencesUtils preferences;
	private static final String DEFAULT_PREFERENCE = "jy_config";

	private Context applicationContext = null;

	private PreferencesUtils(Context context) {
		if (applicationContext == null) {
			applicationContext = context;
		}
	}

	/**
	 * Creation is double-checked, so only the first caller's context is kept and later contexts
	 * are ignored.
	 */
	public static PreferencesUtils getPreferences(Context context) {
		if (preferences == null) {
			synchronized (PreferencesUtils.class) {
				if (preferences == null) {
					preferences = new PreferencesUtils(context);
				}
			}
		}
		return preferences;
	}

	/**
	 * The preferences are fetched on each call rather than cached in a field, and the framework
	 * returns the same instance for the same name.
	 */
	private SharedPreferences getPreference() {
		return applicationContext.getSharedPreferences(DEFAULT_PREFERENCE,
				Context.MODE_PRIVATE);
	}

	/**
	 * set value to SharedPreferences with key
	 * 
	 * @param key
	 * @param obj
	 * @param tyyp
	 */
	@SuppressLint("NewApi")
	public void put(String key, Object obj, ParamType tyyp) {
		// INT, FLOAT, LONG and BOOLEAN parse obj.toString(), so a null obj throws
		// NullPointerException and a non-numeric string throws NumberFormatException. BOOLEAN
		// stores true only for "true", ignoring case, and STRING turns null into an empty string.
		final SharedPreferences.Editor editor = getPreference().edit();
		switch (tyyp) {
		case STRING:
			editor.putString(key, obj != null ? obj.toString() : "");
			break;
		case INT:
			editor.putInt(key, Integer.parseInt(obj.toString()));
			break;
		case FLOAT:
			editor.putFloat(key, Float.parseFloat(obj.toString()));
			break;
		case LONG:
			editor.putLong(key, Long.parseLong(obj.toString()));
			break;
		case BOOLEAN:
			editor.putBoolean(key, Boolean.parseBoolean(obj.toString()));
			break;
		case SET:
			// Below API 11 the set is dropped, though commit still runs.
			if (Build.VERSION.SDK_INT >= 11) {
				editor.putStringSet(key, (Set<String>) obj);
			}
			break;
		default:
			break;
		}
		// commit writes synchronously, so the value is on disk when put returns.
		editor.commit();
	}

	public void put(String key, String value) {
		put(key, value, ParamType.STRING);
	}

	/**
	 * get string value from SharedPreferences
	 * 
	 * @param key
	 * @return value, or null if absent
	 */
	public String getString(String key) {
		return getPreference().getString(key, null);
	}

	public boolean getBoolean(String key) {
		return getPreference().getBoolean(key, false);
	}

	public int getInt(String key) {
		// -1 is the default for absent int, long and float keys, and callers such as getTheme test
		// for it.
		return getPreference().getInt(key, -1);
	}

	public int getInt(String key, int defValue) {
		return getPreference().getInt(key, defValue);
	}

	public long getLong(String key) {
		return getPreference().getLong(key, -1);
	}

	public float getFloat(String key) {
		return getPreference().getFloat(key, -1);
	}

	@SuppressLint("NewApi")
	public Set<String> getSet(String key) {
		return Build.VERSION.SDK_INT >= 11 ? getPreference().getStringSet(key,
				null) : null;
	}
}
