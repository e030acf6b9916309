package com.lordenor.jyapp.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A platform a high-price task may be shared on: id 1 Moments, 2 WeChat, 4 Qzone, 5 QQ; status 1
 * when the user already shared it there; money is the reward, as text.
 */
public class SharePlatform implements Parcelable {

	/**
	 * Only getters are given; within this class the fields are set only by the parcel constructor.
	 */
	private int id;
	private int status;
	private String money;

	public SharePlatform() {
	}

	/**
	 * Reads id, status, money, the order writeToParcel writes them.
	 */
	protected SharePlatform(Parcel in) {
		id = in.readInt();
		status = in.readInt();
		money = in.readString();
	}

	public int getId() {
		return id;
	}

	public int getStatus() {
		return status;
	}

	public String getMoney() {
		return money;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeInt(status);
		dest.writeString(money);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<SharePlatform> CREATOR = new Creator<SharePlatform>() {
		@Override
		public SharePlatform createFromParcel(Parcel source) {
			return new SharePlatform(source);
		}

		@Override
		public SharePlatform[] newArray(int size) {
			return new SharePlatform[size];
		}
	};
}
