package com.lordenor.jyapp.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lordenor.jyapp.App;

/**
 * The database of the newer screens' stored models: the news channels ({@link ChannelItem}) and the
 * shares done ({@link ShareRecord}).
 */
public class ModelDb extends SQLiteOpenHelper {

	private static final String DB_NAME = "model.db";
	private static final int VERSION = 1;

	public static final String TABLE_CHANNEL = "channel";
	public static final String TABLE_SHARE_RECORD = "share_record";

	private static ModelDb instance;
	private static Context instanceContext;

	private ModelDb(Context context) {
		super(context, DB_NAME, null, VERSION);
	}

	/** The database of the running application (a new application gets its own). */
	public static synchronized ModelDb get() {
		Context context = App.a();
		if (instance == null || instanceContext != context) {
			instance = new ModelDb(context);
			instanceContext = context;
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE_CHANNEL + "(" +
				"id INTEGER PRIMARY KEY," +
				"name TEXT," +
				"sort INTEGER," +
				"is_use INTEGER)");
		db.execSQL("CREATE TABLE " + TABLE_SHARE_RECORD + "(" +
				"_id INTEGER PRIMARY KEY AUTOINCREMENT," +
				"user_id INTEGER," +
				"article_id TEXT," +
				"platform INTEGER," +
				"ct LONG)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
