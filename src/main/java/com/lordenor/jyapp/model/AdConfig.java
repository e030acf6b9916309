/*
 * Holds the ad settings returned as JSON: a status code plus a Config of ad flags, spacing values,
 * a channel list and a show time. Both classes are Parcelable, so they can be passed between
 * Android components. AdConfig writes its status and then nests Config through writeParcelable.
 * Config flattens its own fields in a fixed order, and its CREATOR reads them back in that same
 * order. Config also works out where ads go in a paged list from the three betnum spacings.
 */
package com.lordenor.jyapp.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AdConfig implements Parcelable {

	public int status;
	public Config data;

	/**
	 * The flags flowad and taobao mean "on" only when they equal 1; any other value, including the
	 * default 0, reads as off.
	 */
	public static class Config implements Parcelable {

		public int flowad; // 1为广告
		public int betnum1;
		public int betnum2;
		public int betnum3;
		public int view;
		/**
		 * The default of 1 applies only to a Config built with new; one read from a Parcel takes
		 * whatever value was written.
		 */
		public int baidu = 1;
		public int taobao; // 是否显示 淘宝广告位
		public List<String> channel;
		public int showtime;

		public boolean isFlowad() {
			return 1 == flowad;
		}

		// 累加前 page+1 个间隔，超出的部分按 betnum3 计
		public int getBetnumPosition(int page) {
			// With betnum1=3, betnum2=5 and betnum3=7, page 0 gives 3, page 1 gives 3+5=8, and
			// page 3 gives 3+5+7+7=22. A page of -1 or lower runs no iterations and returns 0.
			int[] nums = { betnum1, betnum2, betnum3 };
			int size = nums.length;
			page += 1;
			int sum = 0;
			for (int i = 0; i < page; i++) {
				sum += i < size ? nums[i] : betnum3;
			}
			return sum;

		}

		/**
		 * Joins the three spacings with commas and no spaces, for example "3,5,7".
		 */
		public String getBetnumString() {
			return new StringBuilder().append(betnum1).append(",").append(betnum2).append(",").append(betnum3).toString();
		}

		/**
		 * Reads fields in exactly the order writeToParcel writes them. Adding, removing or
		 * reordering a field in one place without the other shifts every later read.
		 */
		public static final Parcelable.Creator<Config> CREATOR = new Parcelable.Creator<Config>() {

			@Override
			public Config createFromParcel(Parcel source) {
				Config msb = new Config();
				msb.flowad = source.readInt();
				msb.betnum1 = source.readInt();
				msb.betnum2 = source.readInt();
				msb.betnum3 = source.readInt();
				msb.view = source.readInt();
				msb.baidu = source.readInt();
				msb.taobao = source.readInt();
				msb.channel = source.createStringArrayList();
				msb.showtime = source.readInt();
				return msb;
			}

			@Override
			public Config[] newArray(int size) {
				return new Config[size];
			}
		};

		public boolean showTaobao() {
			return 1 == taobao;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(flowad);
			dest.writeInt(betnum1);
			dest.writeInt(betnum2);
			dest.writeInt(betnum3);
			dest.writeInt(view);
			dest.writeInt(baidu);
			dest.writeInt(taobao);
			dest.writeStringList(channel);
			dest.writeInt(showtime);
		}
	}

	/**
	 * The Config class loader is passed so that readParcelable can rebuild the nested Config that
	 * writeParcelable recorded.
	 */
	public static final Parcelable.Creator<AdConfig> CREATOR = new Parcelable.Creator<AdConfig>() {

		@Override
		public AdConfig createFromParcel(Parcel source) {
			AdConfig msb = new AdConfig();
			msb.status = source.readInt();
			msb.data = source.readParcelable(Config.class.getClassLoader());
			return msb;
		}

		@Override
		public AdConfig[] newArray(int size) {
			return new AdConfig[size];
		}
	};

	

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(status);
		dest.writeParcelable(data, flags);
	}
}
