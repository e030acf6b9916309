package com.lordenor.jyapp.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What is shared: a page (url) with title, description and thumbnail (a URL or a local picture
 * path). For an article, id is the article and from where it came from; both go into the share
 * link and the share report.
 */
public class ShareInfo implements Parcelable, Cloneable {

	public String id;
	public int from;
	public String url;
	public String title;
	public String thumb;
	public String description;

	public ShareInfo() {
	}

	public ShareInfo(String url, String title, String thumb, String description) {
		this.url = url;
		this.title = title;
		this.thumb = thumb;
		this.description = description;
	}

	/**
	 * Order must match writeToParcel: id, from, url, title, thumb, description.
	 */
	protected ShareInfo(Parcel in) {
		id = in.readString();
		from = in.readInt();
		url = in.readString();
		title = in.readString();
		thumb = in.readString();
		description = in.readString();
	}

	/**
	 * A shallow copy. All fields are Strings or an int, so setting a field on the copy leaves the
	 * original unchanged.
	 */
	@Override
	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			// Cannot happen while the class implements Cloneable.
			throw new AssertionError(e);
		}
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeInt(from);
		dest.writeString(url);
		dest.writeString(title);
		dest.writeString(thumb);
		dest.writeString(description);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<ShareInfo> CREATOR = new Creator<ShareInfo>() {
		@Override
		public ShareInfo createFromParcel(Parcel source) {
			return new ShareInfo(source);
		}

		@Override
		public ShareInfo[] newArray(int size) {
			return new ShareInfo[size];
		}
	};
}
