package com.lordenor.jyapp.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lordenor.jyapp.App;
import com.lordenor.jyapp.model.ChannelItem;

import java.util.ArrayList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

/**
 * The database of the newer screens' stored models: the news channels ({@link ChannelItem}, table
 * channel) and the shares done ({@link com.lordenor.jyapp.model.ShareRecord}, table share_record).
 */
public class DbHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "model.db";
	/**
	 * Raising this calls onUpgrade on existing databases; onCreate runs only when the file is new.
	 */
	private static final int VERSION = 1;

	public static final String TABLE_CHANNEL = "channel";
	public static final String TABLE_SHARE_RECORD = "share_record";

	private static DbHelper instance;
	private static Context instanceContext;

	private DbHelper(Context context) {
		super(context, DB_NAME, null, VERSION);
	}

	/** The database of the running application (a new application gets its own). */
	public static synchronized DbHelper get() {
		Context context = App.a();
		// Compared by identity: a new application context closes the old helper and opens one for
		// itself.
		if (instance == null || instanceContext != context) {
			if (instance != null) {
				instance.close();
			}
			instance = new DbHelper(context);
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

	/** Stores the channels (a stored channel of the same id is replaced). */
	public static void bindInsert(ArrayList<ChannelItem> items) {
		bindInsert(false, items);
	}

	/** Stores the channels; with replaceAll the stored ones are dropped first (the edited list is all). */
	public static void bindInsert(boolean replaceAll, ArrayList<ChannelItem> items) {
		SQLiteDatabase db = get().getWritableDatabase();
		// One transaction, so the delete and all inserts land together or not at all, and far
		// faster than one per insert.
		db.beginTransaction();
		try {
			if (replaceAll) {
				// replaceAll with null items empties the table.
				db.delete(TABLE_CHANNEL, null, null);
			}
			if (items != null) {
				for (ChannelItem item : items) {
					db.insertWithOnConflict(TABLE_CHANNEL, null, item.getContentValues(), SQLiteDatabase.CONFLICT_REPLACE);
				}
			}
			// Without this mark, endTransaction rolls everything back.
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	/**
	 * Makes the channels with producer and stores them, off the main thread; then hands them to
	 * onDone on the main thread.
	 */
	public static void bindInsert(final Func0<ArrayList<ChannelItem>> producer, Action1<ArrayList<ChannelItem>> onDone) {
		// Deferred, so producer runs on the io thread at subscription, not on the caller's thread.
		Observable.defer(() -> {
			ArrayList<ChannelItem> items = producer.call();
			bindInsert(items);
			return Observable.just(items);
		}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(onDone);
	}
}
