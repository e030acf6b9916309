/*
 * Exposes the app's SQLite tables joke, history and config to other components through content
 * URIs under the authority com.lordenor.jyapp. The constructor registers each table path and its
 * "/#" id form with a UriMatcher and keeps the same codes in a list that later calls check
 * against. onCreate opens one writable database into the static db field, which every read and
 * write method then uses. Inserts notify observers on a row URI built from a JokeTable base URI,
 * and queries register their cursor on the requested URI. Most database failures are logged and
 * turned into -1 or null rather than thrown.
 */
package com.lordenor.jyapp.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import com.lordenor.jyapp.db.JokeDBHelper;
import com.lordenor.jyapp.db.JokeTable;
import com.lordenor.jyapp.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建ContentProvider类
 */
public class JokeProvider extends ContentProvider {

	/**
	 * Match codes returned by matcher; each table has a collection code and an id code.
	 */
	private static final int JOKE_ITEM = 1;
	private static final int JOKE_ID = 2;
	private static final int JOKE_HISTORY = 3;
	private static final int JOKE_HISTORY_ID = 4;
	private static final int JOKE_CONFIG = 5;
	private static final int JOKE_CONFIG_ID = 6;

	/**
	 * Maps incoming URIs to the codes above; any path not registered matches NO_MATCH.
	 */
	private UriMatcher matcher = null;
	/**
	 * Holds every code registered in the constructor; a URI whose code is not in here is treated
	 * as unknown, and NO_MATCH is never in it.
	 */
	private List<Integer> matchIds = null;

	/**
	 * Static, so it is one handle shared by the whole process and set again by each onCreate.
	 */
	public static SQLiteDatabase db;

	/** 创建一个ContentProvider */
	public JokeProvider() {
		// NO_MATCH makes the root URI and any unregistered path return -1.
		matcher = new UriMatcher(UriMatcher.NO_MATCH);

		matcher.addURI("com.lordenor.jyapp", "joke", JOKE_ITEM);
		// "#" matches only numeric segments, so joke/12 gives JOKE_ID while joke/abc matches
		// nothing.
		matcher.addURI("com.lordenor.jyapp", "joke/#",
				JOKE_ID);
		matcher.addURI("com.lordenor.jyapp", "history",
				JOKE_HISTORY);
		matcher.addURI("com.lordenor.jyapp", "history/#",
				JOKE_HISTORY_ID);

		matcher.addURI("com.lordenor.jyapp", "config",
				JOKE_CONFIG);
		matcher.addURI("com.lordenor.jyapp", "config/#",
				JOKE_CONFIG_ID);

		matchIds = new ArrayList<Integer>();
		matchIds.add(JOKE_ITEM);
		matchIds.add(JOKE_ID);
		matchIds.add(JOKE_HISTORY);
		matchIds.add(JOKE_HISTORY_ID);

		matchIds.add(JOKE_CONFIG);
		matchIds.add(JOKE_CONFIG_ID);
	}

	@Override
	public int bulkInsert(Uri uri, ContentValues[] values) {
		Uri nu = null;
		String table = null;
		// Only the joke collection URI gets a table; other known codes leave table null, pass the
		// check below, insert nothing and return -1.
		switch (matcher.match(uri)) {
		case JOKE_ITEM:
			table = "joke";
			nu = JokeTable.JOKE_MAIN;
			break;
		}

		if (!matchIds.contains(matcher.match(uri))) {
			throw new IllegalArgumentException("Unknown URI " + uri);
		}

		if (values == null)
			throw new NullPointerException("values is null!");
		long rowID = -1;

		if (!TextUtils.isEmpty(table) && db != null) {
			// All rows go in one transaction, so they are written together rather than one commit
			// per row.
			db.beginTransaction();
			try {
				for (int i = 0; i < values.length; i++) {
					long id = db.insert(table, null, values[i]);
					// only the row id of the last inserted row is reported
					if (i == values.length - 1) {
						rowID = id;
					}
				}
			} catch (Exception e) {
				Logger.getLogger(this).e("重复插入:", e);
			}
			// Runs even after a caught exception, so rows inserted before the failure are still
			// committed while rowID stays -1.
			db.setTransactionSuccessful();
			db.endTransaction();
		}

		// For example three rows getting ids 7, 8 and 9 notify JOKE_MAIN with 9 appended and
		// return 9.
		if (rowID > 0) {
			uri = ContentUris.withAppendedId(nu, rowID);
			getContext().getContentResolver().notifyChange(uri, null);
		}
		return (int) rowID;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int count = -1;
		String table = null;
		// Only the joke collection maps to a table; other known codes skip the delete and return
		// -1.
		switch (matcher.match(uri)) {
		case JOKE_ITEM:
			table = "joke";
			break;
		}
		if (!matchIds.contains(matcher.match(uri))) {
			throw new IllegalArgumentException("Unknown URI " + uri);
		}

		if (!TextUtils.isEmpty(table) && db != null) {
			try {
				// Returns the number of rows removed; a null selection removes every row of the
				// table.
				count = db.delete(table, selection, selectionArgs);
			} catch (Exception e) {
				Logger.getLogger(this).i("delete_db", e);
			}
		}
		return count;
	}

	@Override
	public String getType(Uri uri) {
		// No MIME type is reported for any URI.
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		Uri nu = null;
		String table = null;

		long rowID = -1;
		// Id URIs are known codes but leave table and nu null.
		switch (matcher.match(uri)) {
		case JOKE_ITEM:
			table = "joke";
			nu = JokeTable.JOKE_MAIN;
			break;
		case JOKE_ID:
			break;
		case JOKE_HISTORY:
			table = "history";
			nu = JokeTable.JOKE_HISTORY_MAIN;
			break;
		case JOKE_HISTORY_ID:
			break;
		case JOKE_CONFIG:
			table = "config";
			nu = JokeTable.JOKE_CONFIG_MAIN;
			break;
		case JOKE_CONFIG_ID:
			break;

		}

		if (!matchIds.contains(matcher.match(uri))) {
			throw new IllegalArgumentException("Unknown URI " + uri);
		}

		// Inserts a copy of the caller's values; null values become an empty set.
		ContentValues v = (values != null) ? new ContentValues(values)
				: new ContentValues();
		try {
			rowID = db.insert(table, null, v);
		} catch (Exception e) {
			Logger.getLogger(this).i("insert_db", e);
		}

		// For example row 5 in history returns JOKE_HISTORY_MAIN with 5 appended and notifies that
		// URI; an insert that fails returns null.
		if (rowID > 0) {
			uri = ContentUris.withAppendedId(nu, rowID);
			getContext().getContentResolver().notifyChange(uri, null);
			return uri;
		}

		return null;
	}

	@Override
	public boolean onCreate() {
		// The helper creates or upgrades the schema when the database is opened; returning true
		// reports the provider as loaded.
		db = new JokeDBHelper(getContext()).getWritableDatabase();
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
		// Only collection URIs can be queried; id URIs throw here, so a single row must be
		// selected through selection and selectionArgs.
		switch (matcher.match(uri)) {
		case JOKE_ITEM:
			builder.setTables("joke");
			// With a projection map set, a requested column missing from the map makes the query
			// fail, which is logged below and yields a null cursor.
			builder.setProjectionMap(JokeTable.JOKE_MAP);
			break;
		case JOKE_HISTORY:
			builder.setTables("history");
			builder.setProjectionMap(JokeTable.HISTORY_MAP);
			break;
		case JOKE_CONFIG:
			builder.setTables("config");
			builder.setProjectionMap(JokeTable.CONFIG_MAP);
			break;
		default:

			throw new IllegalArgumentException("Unknown URI " + uri);
		}

		Cursor c = null;

		try {
			// The default order is by ut, newest first, so each of the three tables is expected to
			// have a ut column.
			if (TextUtils.isEmpty(sortOrder))
				sortOrder = "ut DESC";
			c = builder.query(db, projection, selection, selectionArgs, null,
					null, sortOrder);
		} catch (Exception e) {
			Logger.getLogger(this).i("query_db", e);
		}

		// Lets the cursor be refreshed when a change is notified for this URI or a URI below it.
		if (c != null)
			c.setNotificationUri(getContext().getContentResolver(), uri);

		return c;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		int count = -1;
		String table = null;
		// Id URIs leave table null, so they change nothing and return -1.
		switch (matcher.match(uri)) {
		case JOKE_ITEM:
			table = "joke";
			break;
		case JOKE_ID:
			break;
		case JOKE_HISTORY:
			table = "history";
			break;
		case JOKE_HISTORY_ID:
			break;
		case JOKE_CONFIG:
			table = "config";
			break;
		case JOKE_CONFIG_ID:
			break;
		}
		// Unlike the other write methods, an unknown URI returns -1 here instead of throwing.
		if (!matchIds.contains(matcher.match(uri))) {
			return count;
		}

		if (!TextUtils.isEmpty(table) && db != null) {
			try {
				// Returns the number of rows changed.
				count = db.update(table, values, selection, selectionArgs);
			} catch (Exception e) {
				Logger.getLogger(this).i("update_db", e);
			}
		}
		return count;
	}

}
