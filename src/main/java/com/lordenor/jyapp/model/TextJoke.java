/*
 * Model of one joke item in a feed, which can be text, image, gif, audio or video. It carries
 * server fields, per-user flags (liked, disliked, collected, joined) and in-app playback state. It
 * can be flattened three ways: into ContentValues for a database row, and into a Parcel through
 * writeToParcel paired with CREATOR. Parcel reads must follow the exact write order. An item can
 * also wrap a JokeAd so that ads sit in the same list. Two items are equal when their ids match.
 */
package com.lordenor.jyapp.model;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

/** 糗事 */
public class TextJoke implements Parcelable {

	/**
	 * Int codes for playback stages; isPlay, isPrepare and progress hold the live state for each
	 * item.
	 */
	public static final int PREPARE = 0;

	public static final int PLAYING = 1;

	public static final int PARSE = 2;

	/** 内容id */
	public int id;

	/**
	 * 所属栏目
	 */
	public int catid;

	/**
	 * 该糗事的tag
	 */
	public String a;

	/**
	 * 糗事标题
	 */
	public String title;
	/**
	 * 头像
	 */
	public String avatar;

	/**
	 * 链接
	 */
	public String url;

	/**
	 * 图片缩略图路径
	 */
	public String thumb;

	/**
	 * 缩略图的宽度
	 */
	public int thumb_w;

	/**
	 * 缩略图的高度
	 */
	public int thumb_h;

	/**
	 * 详情-简介<br/>
	 */
	public String description;

	/**
	 * 用户名<br/>
	 */
	public String username;

	/**
	 * 评论数<br/>
	 */
	public int comment;

	/**
	 * 赞数<br/>
	 */
	public int ding;

	/**
	 * 踩数<br/>
	 */
	public int cai;

	/**
	 * 是否已赞<br/>
	 */
	public boolean isGood;

	/**
	 * 是否已踩
	 */
	public boolean isBad;

	/**
	 * 是否已收藏
	 */
	public boolean isCollect;

	/**
	 * Joined flag. It goes through the Parcel but not into ContentValues.
	 */
	public boolean isJoin;

	public String audiourl;
	public String gif;
	public String movurl;

	public int length;

	/**
	 * Two timestamps. Only ut is put into ContentValues, but both travel in the Parcel.
	 */
	public long ct;
	public long ut;

	public int maxid;
	public int level;
	
	public int love;
	public int shares;
	public int uid;
	/** Kind of item; 4 is a voice joke. */
	public int type;
	/** The list the item was loaded for (a CatId action such as CatId.MY_PUBLISH). */
	public String tagText;

	public boolean isPlay; // 是否正在播放

	public boolean isPrepare; // 是否准备完成

	public boolean gifIsLoad; // gif图片是否已经加载
	public JokeAd jokeAd;

	/**
	 * Playback or download progress value; it is parceled last, after the three state flags.
	 */
	public int progress;

	public boolean needUpdate;

	public TextJoke() {
	}

	/**
	 * Builds an ad slot entry. Only jokeAd is set, so id stays 0, and equals treats every such
	 * entry as the same as any other id-0 item.
	 */
	public TextJoke(JokeAd jokeAd) {
		super();
		this.jokeAd = jokeAd;
	}

	/**
	 * Keys are the database column names, and booleans are stored as Boolean values under
	 * snake_case keys such as is_good. ct, isJoin, type, tagText, jokeAd and the playback fields
	 * are not put.
	 */
	public ContentValues getContentValues() {
		ContentValues cv = new ContentValues();
		cv.put("id", id);
		cv.put("catid", catid);
		cv.put("a", a);
		cv.put("title", title);
		cv.put("avatar", avatar);
		cv.put("url", url);
		cv.put("thumb", thumb);
		cv.put("thumb_w", thumb_w);
		cv.put("thumb_h", thumb_h);
		cv.put("description", description);
		cv.put("username", username);
		cv.put("comment", comment);
		cv.put("ding", ding);
		cv.put("cai", cai);
		cv.put("is_good", isGood);
		cv.put("is_bad", isBad);
		cv.put("is_collect", isCollect);
		cv.put("audiourl", audiourl);
		cv.put("length", length);
		cv.put("gif", gif);
		cv.put("ut", ut);
		cv.put("maxid", maxid);
		cv.put("level", level);
		cv.put("love", love);
		cv.put("shares", shares);
		cv.put("uid", uid);
		cv.put("movurl", movurl);
		return cv;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<TextJoke> CREATOR = new Parcelable.Creator<TextJoke>() {

		@Override
		public TextJoke[] newArray(int size) {
			return new TextJoke[size];
		}

		// Mirrors writeToParcel field by field. type, tagText, jokeAd and needUpdate are not in
		// the Parcel, so they come back as 0, null, null and false.
		@Override
		public TextJoke createFromParcel(Parcel source) {
			TextJoke t = new TextJoke();
			t.id = source.readInt();
			t.catid = source.readInt();
			t.a = source.readString();
			t.title = source.readString();
			t.avatar = source.readString();
			t.url = source.readString();
			t.thumb = source.readString();
			t.thumb_w = source.readInt();
			t.thumb_h = source.readInt();

			t.description = source.readString();
			t.username = source.readString();
			t.comment = source.readInt();
			t.ding = source.readInt();
			t.cai = source.readInt();

			t.isGood = 1 == source.readByte();
			t.isBad = 1 == source.readByte();
			t.isCollect = 1 == source.readByte();

			t.isJoin = 1 == source.readByte();

			t.audiourl = source.readString();
			t.length = source.readInt();
			t.gif = source.readString();
			t.ct = source.readLong();
			t.ut = source.readLong();
			t.maxid = source.readInt();
			t.level = source.readInt();
			
			t.love = source.readInt();
			t.shares = source.readInt();
			t.uid = source.readInt();
			t.movurl = source.readString();
			t.isPlay = 1 == source.readByte();
			t.isPrepare = 1 == source.readByte();
			t.gifIsLoad = 1 == source.readByte(); // gif是否下载过
			t.progress = source.readInt();// 进度
			return t;
		}
	};

	/**
	 * Must stay in step with CREATOR.createFromParcel. A new field has to be written and read at
	 * the same position and with matching widths.
	 */
	@Override
	public void writeToParcel(Parcel dest, int arg1) {
		dest.writeInt(id);
		dest.writeInt(catid);
		dest.writeString(a);
		dest.writeString(title);
		dest.writeString(avatar);
		dest.writeString(url);
		dest.writeString(thumb);
		dest.writeInt(thumb_w);
		dest.writeInt(thumb_h);
		dest.writeString(description);
		dest.writeString(username);
		dest.writeInt(comment);
		dest.writeInt(ding);
		dest.writeInt(cai);
		dest.writeInt(isGood ? 1 : 0);
		dest.writeInt(isBad ? 1 : 0);
		dest.writeInt(isCollect ? 1 : 0);
		dest.writeInt(isJoin ? 1 : 0);
		dest.writeString(audiourl);
		dest.writeInt(length);
		dest.writeString(gif);
		dest.writeLong(ct);
		dest.writeLong(ut);
		dest.writeInt(maxid);
		dest.writeInt(level);
		dest.writeInt(love);
		dest.writeInt(shares);
		dest.writeInt(uid);
		dest.writeString(movurl);
		dest.writeInt(isPlay ? 1 : 0);
		dest.writeInt(isPrepare ? 1 : 0);
		dest.writeInt(gifIsLoad ? 1 : 0);
		dest.writeInt(progress);
	}

	/**
	 * Only ids are compared, so List.contains or indexOf finds an item even when its counts or
	 * flags differ.
	 */
	@Override
	public boolean equals(Object o) {
		if (o instanceof TextJoke) {
			return this.id == ((TextJoke) o).id;
		}
		return false;
	}

	@Override
	public int hashCode() {
		// From id alone, as equals compares only ids.
		return id;
	}
}
