package com.lordenor.jyapp.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lordenor.jyapp.db.DbHelper;

import java.util.ArrayList;

/**
 * A news channel (tab). is_use 1 puts it among the tabs, else in the "add" grid; sort is its place.
 * Stored in the channel table of {@link DbHelper}; two items are equal when their ids are.
 */
public class ChannelItem {

	public int id;
	public String name;
	public int sort;
	public int is_use;

	public ChannelItem() {
	}

	public ChannelItem(int id, String name, int sort) {
		this.id = id;
		this.name = name;
		this.sort = sort;
	}

	/** The row of this item (replaces the row of the same id when inserted). */
	public ContentValues getContentValues() {
		ContentValues values = new ContentValues();
		values.put("id", id);
		values.put("name", name);
		values.put("sort", sort);
		values.put("is_use", is_use);
		return values;
	}

	/**
	 * The stored channels matching selection (with ? placeholders filled from args; null for all),
	 * in orderBy order (e.g. "sort ASC").
	 */
	public ArrayList<ChannelItem> getLists(String selection, String[] args, String orderBy) {
		ArrayList<ChannelItem> items = new ArrayList<ChannelItem>();
		// Only the cursor is closed below; the database stays open for other users of the helper.
		SQLiteDatabase db = DbHelper.get().getReadableDatabase();
		Cursor c = db.query(DbHelper.TABLE_CHANNEL, null, selection, args, null, null, orderBy);
		try {
			// An empty result gives an empty list, never null.
			while (c.moveToNext()) {
				ChannelItem item = new ChannelItem();
				// Indexes are looked up by column name, so a missing column throws
				// IllegalArgumentException instead of reading the wrong column.
				item.id = c.getInt(c.getColumnIndexOrThrow("id"));
				item.name = c.getString(c.getColumnIndexOrThrow("name"));
				item.sort = c.getInt(c.getColumnIndexOrThrow("sort"));
				item.is_use = c.getInt(c.getColumnIndexOrThrow("is_use"));
				items.add(item);
			}
		} finally {
			c.close();
		}
		return items;
	}

	/**
	 * Only id counts. A channel whose name, sort or is_use changed still equals its older copy, so
	 * lists and sets still find it.
	 */
	@Override
	public boolean equals(Object o) {
		return o instanceof ChannelItem && ((ChannelItem) o).id == id;
	}

	@Override
	public int hashCode() {
		// Consistent with equals: equal ids give equal hashes.
		return id;
	}
}
