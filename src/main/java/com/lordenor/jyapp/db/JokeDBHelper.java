/*
 * Creates and migrates the SQLite database behind the joke, history and config tables named in
 * `JokeTable`. `onCreate` builds the first-version joke and history tables, then hands off to
 * `onUpgrade` starting from the database's current version. `onUpgrade` therefore brings a new
 * install and an old one to the same version-4 schema.
 */
package com.lordenor.jyapp.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class JokeDBHelper extends SQLiteOpenHelper {
	private static final String DB_NAME = "joke.db";
	private static final int CURRENT_VERSION = 4;
	public JokeDBHelper( Context context ) {
		super( context , DB_NAME , null , CURRENT_VERSION );
	}
	@Override
	public void onCreate( SQLiteDatabase db ) {
		// On a fresh database `getVersion()` is still 0 here, so the whole upgrade chain runs
		// next. The joke table created here is then replaced in case 2 and again in case 3.
		db.execSQL( "CREATE TABLE" + " " + JokeTable.JOKE_TABLE_NAME + "("
		+ "_id INTEGER PRIMARY KEY,id TEXT NOT NULL,ct LONG,ut LONG,catid INTEGER,type INTEGER,"
		+ "sub_type INTEGER,title TEXT,avatar TEXT,thumb TEXT,description TEXT,url TEXT,"
		+ "comment INTEGER,username TEXT,listorder INTEGER,thumb_w INTEGER,thumb_h INTEGER,"
		+ "cai INTEGER,ding INTEGER,topid INTEGER,is_good BOOLEAN DEFAULT false,"
		+ "is_bad BOOLEAN DEFALUT false,is_collect BOOLEAN DEFALUT false,audiourl TEXT,"
		+ "length INTEGER,status INTEGER DEFAULT 99,userid TEXT" + ")" );
		db.execSQL( "CREATE TABLE" + " " + JokeTable.JOKE_HISTORY + "("
		+ "_id INTEGER PRIMARY KEY,id TEXT NOT NULL,title TEXT,ct LONG,ut LONG,type INTEGER,"
		+ "sub_type INTEGER" + ")" );
		onUpgrade( db , db.getVersion() , CURRENT_VERSION );
	}
	@Override
	public void onUpgrade( SQLiteDatabase db , int oldVersion , int newVersion ) {
		// The cases have no `break`, so each one falls through to the next. For example, an
		// `oldVersion` of 2 runs cases 2 and 3, while 0 or 1 runs every step. The new version is
		// written once at the end.
		switch( oldVersion ) {
		case 0 :
		case 1 :
			db.execSQL( "CREATE TABLE" + " " + JokeTable.JOKE_UPDATE + "("
			+ "_id INTEGER PRIMARY KEY,id TEXT NOT NULL,type INTEGER,sub_type INTEGER,top_id INTEGER,"
			+ "list_order INTEGER,ut LONG" + ")" );
			db.execSQL( "ALTER TABLE " + JokeTable.JOKE_TABLE_NAME + " ADD COLUMN gif TEXT" );
		case 2 :
			// Rebuilds joke with the composite key `(id, type, sub_type)`. The old rows are not
			// copied over, so any stored jokes are lost.
			db.execSQL( "DROP TABLE" + " " + JokeTable.JOKE_TABLE_NAME );
			db.execSQL( "CREATE TABLE" + " " + JokeTable.JOKE_TABLE_NAME + "("
			+ "_id INTEGER ,id TEXT NOT NULL,ct LONG,ut LONG,catid INTEGER,type INTEGER,"
			+ "sub_type INTEGER,title TEXT,avatar TEXT,thumb TEXT,description TEXT,url TEXT,"
			+ "comment INTEGER,username TEXT,listorder INTEGER,thumb_w INTEGER,thumb_h INTEGER,"
			+ "cai INTEGER,ding INTEGER,topid INTEGER,is_good BOOLEAN DEFAULT false,"
			+ "is_bad BOOLEAN DEFALUT false,is_collect BOOLEAN DEFALUT false,audiourl TEXT,"
			+ "length INTEGER,gif TEXT,status INTEGER DEFAULT 99,userid TEXT,"
			+ "PRIMARY KEY(id,type,sub_type)" + ")" );
			db.execSQL( "CREATE TABLE config(_id INTEGER,key TEXT NOT NULL,value TEXT NOT NULL,PRIMARY KEY(_id,key))" );
			// Seeds the new config table with a `reload` entry of 1.
			db.execSQL( "INSERT INTO config(key,value) values(?,?)" , new Object[] { "reload" , 1 } );
		case 3 :
			String temp = "temp";
			// Version 4 of the joke table is built under a temporary name, and the old joke table
			// is then dropped. It is keyed by `(id, a)`, so the same id may appear once per value
			// of `a`.
			db.execSQL( "CREATE TABLE" + " " + temp + "("
			+ "_id INTEGER ,id TEXT NOT NULL,ct LONG,ut LONG,catid INTEGER,title TEXT,avatar TEXT,"
			+ "thumb TEXT,description TEXT,url TEXT,comment INTEGER,username TEXT,thumb_w INTEGER,"
			+ "thumb_h INTEGER,cai INTEGER,ding INTEGER,is_good BOOLEAN DEFAULT false,"
			+ "is_bad BOOLEAN DEFALUT false,is_collect BOOLEAN DEFALUT false,audiourl TEXT,"
			+ "length INTEGER,gif TEXT,a TEXT,maxid TEXT,level INTEGER,love INTEGER,shares INTEGER,"
			+ "uid INTEGER,movurl TEXT,"
			+ "PRIMARY KEY(id,a)" + ")" );
			db.execSQL( "DROP TABLE" + " " + JokeTable.JOKE_TABLE_NAME );
			db.execSQL( "ALTER TABLE " + temp + " RENAME TO " + JokeTable.JOKE_TABLE_NAME );
			// History keeps only `_id`, `id`, `title`, `ct` and `ut`; `type` and `sub_type` are
			// discarded. It then gains the column `a`, matching `HISTORY_MAP`.
			db.execSQL( "create table" + " " + temp + " as select _id,id,title,ct,ut"
			+ " from " + JokeTable.JOKE_HISTORY );
			db.execSQL( "DROP TABLE" + " " + JokeTable.JOKE_HISTORY );
			db.execSQL( "ALTER TABLE " + temp + " RENAME TO " + JokeTable.JOKE_HISTORY );
			db.execSQL( "ALTER TABLE " + JokeTable.JOKE_HISTORY + " ADD COLUMN a TEXT" );
			db.execSQL( "DROP TABLE" + " " + JokeTable.JOKE_UPDATE );
		}
		db.setVersion( newVersion );
	}
}
