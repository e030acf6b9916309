package com.lordenor.jyapp.record;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

import com.lordenor.jyapp.record.db.DbTable;
import com.lordenor.jyapp.record.db.RecordDb;

/**
 * The record tables of RecordDb (net, exception, event, open) under the authority
 * DbTable.AUTHORITY: content://AUTHORITY/table.
 */
public class RecordProvider extends ContentProvider {

	/**
	 * Each table's URI path is its name, and its index here is its match code.
	 */
	private static final String[] TABLES = { DbTable.TABLE_NET, DbTable.TABLE_EXCEPTION, DbTable.TABLE_EVENT,
			DbTable.TABLE_OPEN };

	private final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
	private RecordDb db;

	public RecordProvider() {
		for (int i = 0; i < TABLES.length; i++) {
			// The match code is the index into TABLES, so table() can map a code straight back to
			// its name.
			matcher.addURI(DbTable.AUTHORITY, TABLES[i], i);
		}
	}

	@Override
	public boolean onCreate() {
		db = new RecordDb(getContext());
		return true;
	}

	private String table(Uri uri) {
		int code = matcher.match(uri);
		// NO_MATCH is -1; any other path, including a table path with an id appended, is rejected.
		if (code < 0) {
			throw new IllegalArgumentException("Unknown uri " + uri);
		}
		return TABLES[code];
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return db.getReadableDatabase().query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		long id = db.getWritableDatabase().insert(table(uri), null, values);
		return id < 0 ? null : ContentUris.withAppendedId(uri, id);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return db.getWritableDatabase().update(table(uri), values, selection, selectionArgs);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return db.getWritableDatabase().delete(table(uri), selection, selectionArgs);
	}

	@Override
	public String getType(Uri uri) {
		// For example, the event table gives vnd.android.cursor.dir/vnd.lordenor.record.event.
		return "vnd.android.cursor.dir/vnd.lordenor.record." + table(uri);
	}
}
