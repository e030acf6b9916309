/*
 * Instrumentation tests that call the content provider at the joke and config URIs with a query,
 * inserts, a delete and updates. None of them asserts anything. The query logs each returned
 * column, and the other methods only run their calls against the provider's data.
 */
package com.lordenor.jyapp.test;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.test.AndroidTestCase;

import com.lordenor.jyapp.db.JokeTable;
import com.lordenor.jyapp.util.Logger;

public class DbTest extends AndroidTestCase {

	/**
	 * Selection arguments must be strings, so the two zeros are converted with "+ \"\"".
	 */
	public void testQuery() {
		Cursor query = getContext().getContentResolver().query(JokeTable.JOKE_URI, null,
				"type=? and sub_type=?",
				new String[] { 0 + "", 0 + "" }, null);
		printCursor(query);
	}

	/**
	 * Logs every column of every row from the cursor's current position onward. The caller must
	 * close the cursor.
	 */
	public static void printCursor(Cursor query) {
		while (query.moveToNext()) {
			for(int i = 0;i < query.getColumnCount();i++){
				Logger.getLogger(null).i(
						"column:" + query.getColumnName(i) + " value:"
								+ query.getString(i));
			}
		}
	}

	public void testInsert() {
		ContentResolver resolver = getContext().getContentResolver();
		ContentValues values = new ContentValues();
		// One ContentValues is reused. Each put replaces the previous value for its key, so insert
		// i carries only index i's values, for 100 rows.
		for(int i = 0;i < 100;i++){
			values.put("id", "id" + i);
			values.put("catid", i);
			values.put("typeid", i);
			values.put("title", "title" + i);
			values.put("style", "style" + i);
			resolver.insert(JokeTable.JOKE_URI, values);
		}
	}

	public void testDelete() {
		ContentResolver resolver = getContext().getContentResolver();
		// Removes the row whose _id is 1, if one exists.
		resolver.delete(JokeTable.JOKE_URI, "_id=?",
				new String[] { 1 + "" });
	}

	public void testUpdate() {
		ContentResolver resolver = getContext().getContentResolver();
		ContentValues values = new ContentValues();
		// Sets the id column of the row whose _id is 2.
		values.put("id", "xxxxxxxxxxxxxxxxx");
		resolver.update(JokeTable.JOKE_URI, values, "_id=?",
				new String[] { 2 + "" });
		
	}

	public void testConfigInsert() {
		ContentResolver resolver = getContext().getContentResolver();
		ContentValues values = new ContentValues();
		// Adds the config row "reload" with value 1. testConfigUpdate later matches that row by
		// key and sets it to 0.
		values.put("key", "reload");
		values.put("value", 1);
		resolver.insert(JokeTable.JOKE_CONFIG_URI, values);
	}

	public void testConfigUpdate() {
		ContentResolver resolver = getContext().getContentResolver();
		ContentValues values = new ContentValues();
		values.put("key", "reload");
		values.put("value", 0);
		resolver.update(JokeTable.JOKE_CONFIG_URI, values,
				"key=?", new String[] { "reload" });
	}
}
