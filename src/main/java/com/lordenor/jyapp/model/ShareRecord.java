package com.lordenor.jyapp.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lordenor.jyapp.db.DbHelper;

/**
 * One share done by a user: the article and the platform (1 Moments, 2 WeChat, 4 Qzone, 5 QQ),
 * kept in the share_record table of {@link DbHelper} with the time.
 */
public class ShareRecord {

	public long userId;
	public String articleId;
	public int platform;
	/**
	 * Milliseconds since the epoch, set by save. It stays 0 until then.
	 */
	public long ct;

	public ShareRecord(long userId, String articleId, int platform) {
		this.userId = userId;
		this.articleId = articleId;
		this.platform = platform;
	}

	/** Stores the record, stamped with the current time. */
	public void save() {
		ct = System.currentTimeMillis();
		ContentValues values = new ContentValues();
		values.put("user_id", userId);
		values.put("article_id", articleId);
		values.put("platform", platform);
		values.put("ct", ct);
		DbHelper.get().getWritableDatabase().insert(DbHelper.TABLE_SHARE_RECORD, null, values);
	}

	/**
	 * How many shares the user made on the platform since the time (ms); only of that article when
	 * articleId is not null.
	 */
	public static int count(long userId, int platform, String articleId, long since) {
		SQLiteDatabase db = DbHelper.get().getReadableDatabase();
		// Values are bound through ? arguments, not pasted into the SQL. since must be in
		// milliseconds, the unit save stores in ct.
		String selection = "user_id = ? AND platform = ? AND ct >= ?";
		String[] args;
		if (articleId != null) {
			selection += " AND article_id = ?";
			args = new String[] { String.valueOf(userId), String.valueOf(platform), String.valueOf(since), articleId };
		} else {
			args = new String[] { String.valueOf(userId), String.valueOf(platform), String.valueOf(since) };
		}
		Cursor c = db.query(DbHelper.TABLE_SHARE_RECORD, new String[] { "COUNT(*)" }, selection, args, null, null, null);
		try {
			// COUNT(*) returns one row even when nothing matches, and that row holds 0.
			return c.moveToFirst() ? c.getInt(0) : 0;
		} finally {
			c.close();
		}
	}

	/** Time (ms) of the user's last share on the platform, 0 when none. */
	public static long lastTime(long userId, int platform) {
		SQLiteDatabase db = DbHelper.get().getReadableDatabase();
		Cursor c = db.query(DbHelper.TABLE_SHARE_RECORD, new String[] { "MAX(ct)" }, "user_id = ? AND platform = ?",
				new String[] { String.valueOf(userId), String.valueOf(platform) }, null, null, null);
		try {
			// With no matching rows, MAX still returns one row, and its value is NULL.
			return c.moveToFirst() ? c.getLong(0) : 0;
		} finally {
			c.close();
		}
	}
}
