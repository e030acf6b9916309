package com.lordenor.jyapp.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A notice from the server (notify_list). Title and content are HTML.
 */
public class AppMessage implements Parcelable {

	public String title;
	public String content;
	/** Time sent, in seconds; 0 when unknown. */
	public long add_time;

	public AppMessage() {
	}

	/**
	 * Reads the fields in exactly the order writeToParcel writes them. Changing one order without
	 * the other misreads every later field.
	 */
	protected AppMessage(Parcel in) {
		title = in.readString();
		content = in.readString();
		add_time = in.readLong();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(title);
		dest.writeString(content);
		dest.writeLong(add_time);
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so 0.
		return 0;
	}

	public static final Creator<AppMessage> CREATOR = new Creator<AppMessage>() {
		@Override
		public AppMessage createFromParcel(Parcel source) {
			return new AppMessage(source);
		}

		@Override
		public AppMessage[] newArray(int size) {
			return new AppMessage[size];
		}
	};
}
