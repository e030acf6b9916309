/*
 * Stand-in for the GDT (Tencent) native ads SDK: loads native ads for an ad position. With no ad
 * network behind it, every request is filled with house ads of the position (a title and a text,
 * no pictures), handed to the listener on the main thread as the SDK does; a click on one goes
 * nowhere.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class NativeAD {

	public interface NativeAdListener {
		void onADLoaded(List<NativeADDataRef> ads);
	}

	private final String posId;
	private final NativeAdListener listener;

	public NativeAD(Context context, String appId, String posId, NativeAdListener listener) {
		this.posId = posId;
		this.listener = listener;
	}

	/** Asks for count ads; the listener gets them. */
	public void loadAD(final int count) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				List<NativeADDataRef> ads = new ArrayList<NativeADDataRef>();
				// Every request is filled with exactly count ads; the SDK may return fewer, or
				// call onNoAD instead.
				for (int i = 0; i < count; i++) {
					ads.add(new HouseAd(posId, i + 1));
				}
				listener.onADLoaded(ads);
			}
		});
	}

	static class HouseAd implements NativeADDataRef {
		private final String posId;
		private final int index;

		HouseAd(String posId, int index) {
			this.posId = posId;
			this.index = index;
		}

		public String getIconUrl() {
			return null;
		}

		public String getImgUrl() {
			return null;
		}

		public String getTitle() {
			return "Ad " + index;
		}

		public String getDesc() {
			return "House ad " + index + " of position " + posId;
		}

		public void onClicked(View view) {
		}
	}
}
