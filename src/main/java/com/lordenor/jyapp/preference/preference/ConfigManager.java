package com.lordenor.jyapp.preference.preference;

import com.google.gson.Gson;
import com.lordenor.jyapp.App;
import com.lordenor.jyapp.preference.a.UiInfo;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;

import rx.functions.Action1;

/**
 * Per-screen UI info, read once from assets config/ui_info.json (an array of {a, b, c}).
 */
public class ConfigManager {

	private static final String UI_INFO = "config/ui_info.json";
	private static ConfigManager instance;

	private final Map<String, UiInfo> uiInfos = new HashMap<>();

	/**
	 * Any read or parse failure leaves the map empty, so every lookup then calls back with null.
	 */
	private ConfigManager() {
		try (Reader in = new InputStreamReader(App.getAppContext().getAssets().open(UI_INFO), "utf-8")) {
			UiInfo[] items = new Gson().fromJson(in, UiInfo[].class);
			if (items != null) {
				for (UiInfo item : items) {
					// Entries are keyed by class name; a later entry with the same a replaces an
					// earlier one.
					uiInfos.put(item.a, item);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * This is synchronized so that concurrent first calls parse the asset only once.
	 */
	public static synchronized ConfigManager get() {
		if (instance == null) {
			instance = new ConfigManager();
		}
		return instance;
	}

	/** Calls back with the UI info of page (an Activity or Fragment), or with null when it has none. */
	public void uiInfo(Object page, Action1<UiInfo> callback) {
		if (callback != null) {
			// The callback runs at once, on the caller's thread.
			callback.call(page == null ? null : uiInfos.get(page.getClass().getName()));
		}
	}
}
