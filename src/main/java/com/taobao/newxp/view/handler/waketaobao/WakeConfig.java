/*
 * Turns the JSON wake-config response into a plain holder object. parse reads two parts: the
 * "banner" object becomes a script string and a string list, and the "item" object becomes an
 * update time, a version and a list of WakeItem rules. Each rule carries a time window, a
 * minimum-version number and a URL pattern. On success parse stamps the result with the local
 * fetch time, which WakeHelper adds to the update time to decide when to fetch again.
 */
package com.taobao.newxp.view.handler.waketaobao;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class WakeConfig {
	public static final String KEY_CODE = "code";
	public static final String KEY_MESSAGE = "message";
	public static final String KEY_RESULT = "result";
	public static final String KEY_ITEM = "item";
	public static final String KEY_VER = "ver";
	public static final String KEY_UPDATE_TIME = "update_time";
	public static final String KEY_WAKELIST = "wakelist";
	public static final String KEY_BANNER = "banner";
	public static final String KEY_JS = "js";
	public static final String KEY_BLIST = "blist";
	/**
	 * code, result and message are filled only through their setters; parse never sets them.
	 */
	private String code;
	private String result;
	private String message;
	private String item;
	private String version;
	private String updateTime;
	private ArrayList<WakeItem> wakeList;
	private String js;
	private String[] blist;
	/**
	 * Local wall-clock milliseconds at the end of a successful parse; stays 0 until set.
	 */
	private long timestamp;

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setItem(String item) {
		this.item = item;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public String getMessage() {
		return message;
	}

	public String getItem() {
		return item;
	}

	public String getVersion() {
		return version;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public String getCode() {
		return code;
	}

	public String getResult() {
		return result;
	}

	public String getStrUrl() {
		return js;
	}

	public String[] getBlist() {
		return blist;
	}

	public ArrayList<WakeItem> getWakeList() {
		return wakeList;
	}

	public void setWakeList(ArrayList<WakeItem> wakeList) {
		this.wakeList = wakeList;
	}

	/**
	 * A null banner leaves js and blist null. A banner without a "blist" array gives an empty
	 * array rather than null.
	 */
	public void parseBanner(JSONObject banner) {
		if (banner != null) {
			js = banner.optString(KEY_JS);
			JSONArray jsa = banner.optJSONArray(KEY_BLIST);
			blist = new String[jsa == null ? 0 : jsa.length()];
			for (int i = 0; i < (jsa == null ? 0 : jsa.length()); i++) {
				blist[i] = jsa.optString(i);
			}
		}
	}

	/**
	 * Returns null for null input or when any step throws. A missing "item" or an empty "wakelist"
	 * leaves wakeList null, so callers must null-check it; for example {"item":{"wakelist":[]}}
	 * yields a config whose wakeList is null.
	 */
	public static WakeConfig parse(JSONObject object) {
		WakeConfig config = null;
		try {
			if (object != null) {
				config = new WakeConfig();
				JSONObject banner = object.optJSONObject(KEY_BANNER);
				config.parseBanner(banner);
				JSONObject itemObject = object.optJSONObject(KEY_ITEM);
				if (itemObject != null) {
					config.setUpdateTime(itemObject.optString(KEY_UPDATE_TIME));
					config.setVersion(itemObject.optString(KEY_VER));
					JSONArray wakeArray = itemObject.optJSONArray(KEY_WAKELIST);
					if (wakeArray != null && wakeArray.length() > 0) {
						config.wakeList = new ArrayList<WakeItem>();
						for (int i = 0; i < wakeArray.length(); i++) {
							// A non-object element yields null here, the next call then throws,
							// and the catch below turns the whole result into null.
							JSONObject wakeObject = wakeArray.optJSONObject(i);
							WakeItem wake = new WakeItem();
							wake.setStartTime(wakeObject
									.optString(WakeItem.KEY_START_TIME));
							wake.setEndTime(wakeObject
									.optString(WakeItem.KEY_END_TIME));
							// optInt gives 0 when "aver" is absent, and 0 equals
							// WakeHelper.TYPE_ITEM, so canWake then skips the version check.
							wake.setAver(wakeObject.optInt(WakeItem.KEY_AVER));
							wake.setWurl(wakeObject.optString(WakeItem.KEY_WURL));
							config.wakeList.add(wake);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		// The timestamp is set only when a config was built, so a failed parse carries no time.
		if(config != null){
			config.setTimestamp(System.currentTimeMillis());
		}
		return config;
	}
}
