package com.lordenor.jyapp.record;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import com.lordenor.jyapp.record.db.DbTable;
import com.lordenor.jyapp.record.db.RecordDb;

/**
 * The record tables of RecordDb (net, exception, event, open) under the authority
 * DbTable.AUTHORITY: content://AUTHORITY/table for the whole table, /table/# for one row.
 */
public class RecordProvider extends ContentProvider {

	private static final String[] TABLES = { DbTable.TABLE_NET, DbTable.TABLE_EXCEPTION, DbTable.TABLE_EVENT,
			DbTable.TABLE_OPEN };

	private final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
	private RecordDb db;

	public RecordProvider() {
		for (int i = 0; i < TABLES.length; i++) {
			matcher.addURI(DbTable.AUTHORITY, TABLES[i], i * 2);
			matcher.addURI(DbTable.AUTHORITY, TABLES[i] + "/#", i * 2 + 1);
		}
	}

	@Override
	public boolean onCreate() {
		db = new RecordDb(getContext());
		return true;
	}

	/** The table of the uri; for a row uri, selection is narrowed to that row's _id. */
	private static class Target {
		String table;
		String selection;
		String[] args;
	}

	private Target target(Uri uri, String selection, String[] args) {
		int code = matcher.match(uri);
		if (code < 0) {
			throw new IllegalArgumentException("Unknown uri " + uri);
		}
		Target t = new Target();
		t.table = TABLES[code / 2];
		t.selection = selection;
		t.args = args;
		if (code % 2 == 1) {
			String row = "_id = ?";
			t.selection = TextUtils.isEmpty(selection) ? row : "(" + selection + ") AND " + row;
			int n = args == null ? 0 : args.length;
			t.args = new String[n + 1];
			if (n > 0) {
				System.arraycopy(args, 0, t.args, 0, n);
			}
			t.args[n] = String.valueOf(ContentUris.parseId(uri));
		}
		return t;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		Target t = target(uri, selection, selectionArgs);
		Cursor c = db.getReadableDatabase().query(t.table, projection, t.selection, t.args, null, null, sortOrder);
		c.setNotificationUri(getContext().getContentResolver(), uri);
		return c;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		Target t = target(uri, null, null);
		long id = db.getWritableDatabase().insert(t.table, null, values);
		if (id < 0) {
			return null;
		}
		getContext().getContentResolver().notifyChange(uri, null);
		return ContentUris.withAppendedId(Uri.parse("content://" + DbTable.AUTHORITY + "/" + t.table), id);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		Target t = target(uri, selection, selectionArgs);
		int count = db.getWritableDatabase().update(t.table, values, t.selection, t.args);
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		Target t = target(uri, selection, selectionArgs);
		SQLiteDatabase database = db.getWritableDatabase();
		int count = database.delete(t.table, t.selection, t.args);
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

	@Override
	public String getType(Uri uri) {
		Target t = target(uri, null, null);
		return "vnd.android.cursor." + (matcher.match(uri) % 2 == 1 ? "item" : "dir") + "/vnd.lordenor.record." + t.table;
	}
}
