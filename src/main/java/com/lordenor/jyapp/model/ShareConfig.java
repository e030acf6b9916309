package com.lordenor.jyapp.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A share channel setting offered by the debug screen: the platform app key and the share host.
 */
public class ShareConfig implements Parcelable {

	public String share_key;
	public String share_url;

	public ShareConfig() {
	}

	/**
	 * share_key first, then share_url, as writeToParcel writes them. Swapping the order on one
	 * side swaps the two values.
	 */
	protected ShareConfig(Parcel in) {
		share_key = in.readString();
		share_url = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(share_key);
		dest.writeString(share_url);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<ShareConfig> CREATOR = new Creator<ShareConfig>() {
		@Override
		public ShareConfig createFromParcel(Parcel source) {
			return new ShareConfig(source);
		}

		@Override
		public ShareConfig[] newArray(int size) {
			return new ShareConfig[size];
		}
	};
}
