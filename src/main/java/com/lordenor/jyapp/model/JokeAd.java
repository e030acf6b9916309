/*
 * Ad item that is shown inside the joke feed. It carries a title, images, wording, thumbnail size
 * and app name, and it is Parcelable. CREATOR reads ints and strings in exactly the order
 * writeToParcel writes them, so a field change must be made in both places and at the same
 * position. Its toString prints only appname, title and words, each on its own line.
 */
package com.lordenor.jyapp.model;

import android.os.Parcel;
import android.os.Parcelable;

public class JokeAd implements Parcelable {

	public int id;
	public String title;
	public String pic;
	public String path;
	public String avatar;
	public String words;
	public int xing;
	public int weight;
	public int hit;
	public int thumb_w;
	public int thumb_h;
	public String appname;
	public String size;

	@Override
	public String toString() {
		return "packageName:" + appname + " \ntitle:" + title + " \nwords:" + words;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Each read must match the type and position of the matching write; mixing readInt and
	 * readString misaligns every later field.
	 */
	public static final Parcelable.Creator<JokeAd> CREATOR = new Creator<JokeAd>() {

		@Override
		public JokeAd[] newArray(int size) {
			return new JokeAd[size];
		}

		@Override
		public JokeAd createFromParcel(Parcel source) {
			JokeAd t = new JokeAd();
			t.id = source.readInt();
			t.title = source.readString();
			t.pic = source.readString();
			t.path = source.readString();
			t.avatar = source.readString();
			t.words = source.readString();
			t.xing = source.readInt();
			t.weight = source.readInt();
			t.hit = source.readInt();
			t.thumb_w = source.readInt();
			t.thumb_h = source.readInt();
			t.appname = source.readString();
			t.size = source.readString();
			return t;
		}
	};

	@Override
	public void writeToParcel(Parcel dest, int arg1) {
		dest.writeInt(id);
		dest.writeString(title);
		dest.writeString(pic);
		dest.writeString(path);
		dest.writeString(avatar);
		dest.writeString(words);
		dest.writeInt(xing);
		dest.writeInt(weight);
		dest.writeInt(hit);
		dest.writeInt(thumb_w);
		dest.writeInt(thumb_h);
		dest.writeString(appname);
		dest.writeString(size);
	}
}
