package com.lordenor.jyapp.util;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.lordenor.jyapp.preference.PreferencesUtils;

import java.util.UUID;

/**
 * Works out this device's id once and stores it under "device_id", where
 * PreferenceManager.getDeviceID() reads it.
 */
public class DeviceIDUtils {

	public static void initID(Context context) {
		PreferencesUtils preferences = PreferencesUtils.getPreferences(context);
		// An id once stored is never replaced, so it stays fixed until the app's preferences are
		// cleared.
		if (!TextUtils.isEmpty(preferences.getString("device_id"))) {
			return;
		}
		String id = null;
		try {
			// The IMEI when the phone-state permission is granted.
			id = UnitUtils.getIMEI(context);
		} catch (Exception e) {
			id = null;
		}
		// Fallback order: IMEI, then ANDROID_ID, then a random UUID without dashes (32 hex
		// characters).
		if (TextUtils.isEmpty(id)) {
			id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		}
		if (TextUtils.isEmpty(id)) {
			id = UUID.randomUUID().toString().replace("-", "");
		}
		preferences.put("device_id", id);
	}
}
