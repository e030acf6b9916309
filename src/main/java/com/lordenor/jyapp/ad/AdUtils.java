package com.lordenor.jyapp.ad;

import com.lordenor.jyapp.rxhttp.RxHttp;

import java.util.Locale;

import rx.functions.Action1;

/**
 * Asks the server which ad offers to show (action "ad_config", param "type": the AdType in lower
 * case) and hands the answer on; null when there is none (no network, server error).
 */
public class AdUtils {

	public enum AdType {
		/** The offers wall (install apps for coins) and the paid share tasks. */
		WALL
	}

	/** Which offers the server turns on (1 on, else off). */
	public static class AdConfig {
		public int wall;
		public int high_price;

		public boolean showWall() {
			// Any value but 1, a missing field (0) included, means off.
			return 1 == wall;
		}

		public boolean showHighPrice() {
			return 1 == high_price;
		}
	}

	public static void loadAd(AdType type, final Action1<AdConfig> onConfig) {
		// Locale.US keeps the type "wall" under any device locale, such as one with a dotted
		// capital I.
		RxHttp.callItem("ad_config", AdConfig.class, config -> {
			if (onConfig != null) {
				onConfig.call(config);
			}
		}, (isApiError, e) -> {
			if (onConfig != null) {
				onConfig.call(null);
			}
		}, type.name().toLowerCase(Locale.US));
	}
}
