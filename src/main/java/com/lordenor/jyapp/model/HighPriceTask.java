package com.lordenor.jyapp.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A paid share task (gaojia_list). task_type 1: content is a web page URL; 2: an advertorial to share,
 * whose content is text (content_type 1) or a picture URL (content_type 2). share is what gets
 * shared, share_list the platforms it pays on.
 */
public class HighPriceTask implements Parcelable {

	public String id;
	public int task_type;
	public String content;
	public int content_type;
	public ShareInfo share;
	public ArrayList<SharePlatform> share_list;

	public HighPriceTask() {
	}

	/**
	 * Same order as writeToParcel. share is rebuilt with ShareInfo's class loader. A null share or
	 * share_list that was written comes back as null.
	 */
	protected HighPriceTask(Parcel in) {
		id = in.readString();
		task_type = in.readInt();
		content = in.readString();
		content_type = in.readInt();
		share = in.readParcelable(ShareInfo.class.getClassLoader());
		share_list = in.createTypedArrayList(SharePlatform.CREATOR);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeInt(task_type);
		dest.writeString(content);
		dest.writeInt(content_type);
		// flags are passed on, so the nested ShareInfo is written with the same flags.
		dest.writeParcelable(share, flags);
		dest.writeTypedList(share_list);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<HighPriceTask> CREATOR = new Creator<HighPriceTask>() {
		@Override
		public HighPriceTask createFromParcel(Parcel source) {
			return new HighPriceTask(source);
		}

		@Override
		public HighPriceTask[] newArray(int size) {
			return new HighPriceTask[size];
		}
	};
}
