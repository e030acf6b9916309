/*
 * Holds the names shared by the database code: content URIs under one authority, table names, and
 * column-name tables. The maps and arrays list the columns of the version-4 joke, history and
 * config tables as `JokeDBHelper` leaves them.
 */
package com.lordenor.jyapp.db;

import android.net.Uri;

import java.util.HashMap;

public class JokeTable {
	public static final String AUTHORITY = "com.lordenor.jyapp";
	public static final Uri JOKE_URI = Uri.parse( "content://" + AUTHORITY + "/joke" );
	public static final Uri JOKE_HISTORY_URI = Uri.parse( "content://" + AUTHORITY + "/history" );
	public static final Uri JOKE_CONFIG_URI = Uri.parse( "content://" + AUTHORITY + "/config" );
	/**
	 * These three URIs differ from the ones above only by a trailing slash.
	 */
	public static final Uri JOKE_MAIN = Uri.parse( "content://" + AUTHORITY + "/joke/" );
	public static final Uri JOKE_HISTORY_MAIN = Uri.parse( "content://" + AUTHORITY + "/history/" );
	public static final Uri JOKE_CONFIG_MAIN = Uri.parse( "content://" + AUTHORITY + "/config/" );
	public static final String JOKE_TABLE_NAME = "joke";
	public static final String JOKE_HISTORY = "history";
	public static final String JOKE_UPDATE = "joke_update";
	public static final String JOKE_CONFIG = "config";
	/**
	 * Each map sends every column name to itself. `JOKE_MAP` has the same 29 names as the
	 * version-4 joke table, and `HISTORY_MAP` has the 6 history columns. `CONFIG_MAP` lists `key`
	 * and `value` but not config's `_id`.
	 */
	public static final HashMap<String , String> JOKE_MAP = new HashMap<String , String>();
	public static final HashMap<String , String> HISTORY_MAP = new HashMap<String , String>();
	public static final HashMap<String , String> CONFIG_MAP = new HashMap<String , String>();
	static {
		JOKE_MAP.put( "id" , "id" );
		JOKE_MAP.put( "_id" , "_id" );
		JOKE_MAP.put( "ct" , "ct" );
		JOKE_MAP.put( "ut" , "ut" );
		JOKE_MAP.put( "a" , "a" );
		JOKE_MAP.put( "catid" , "catid" );
		JOKE_MAP.put( "title" , "title" );
		JOKE_MAP.put( "avatar" , "avatar" );
		JOKE_MAP.put( "thumb" , "thumb" );
		JOKE_MAP.put( "description" , "description" );
		JOKE_MAP.put( "url" , "url" );
		JOKE_MAP.put( "username" , "username" );
		JOKE_MAP.put( "thumb_w" , "thumb_w" );
		JOKE_MAP.put( "thumb_h" , "thumb_h" );
		JOKE_MAP.put( "comment" , "comment" );
		JOKE_MAP.put( "cai" , "cai" );
		JOKE_MAP.put( "ding" , "ding" );
		JOKE_MAP.put( "is_good" , "is_good" );
		JOKE_MAP.put( "is_bad" , "is_bad" );
		JOKE_MAP.put( "is_collect" , "is_collect" );
		JOKE_MAP.put( "audiourl" , "audiourl" );
		JOKE_MAP.put( "length" , "length" );
		JOKE_MAP.put( "gif" , "gif" );
		JOKE_MAP.put( "maxid" , "maxid" );
		JOKE_MAP.put( "level" , "level" );
		JOKE_MAP.put( "love" , "love" );
		JOKE_MAP.put( "shares" , "shares" );
		JOKE_MAP.put( "uid" , "uid" );
		JOKE_MAP.put( "movurl" , "movurl" );

		HISTORY_MAP.put( "id" , "id" );
		HISTORY_MAP.put( "_id" , "_id" );
		HISTORY_MAP.put( "ct" , "ct" );
		HISTORY_MAP.put( "ut" , "ut" );
		HISTORY_MAP.put( "title" , "title" );
		HISTORY_MAP.put( "a" , "a" );

		CONFIG_MAP.put( "key" , "key" );
		CONFIG_MAP.put( "value" , "value" );
	}

	/**
	 * Holds the same 29 column names as `JOKE_MAP`, beginning with `_id`.
	 */
	public static final String[] JOKE_SELECTION = new String[] { "_id" , "id" , "ct" ,
	"ut" , "a" , "catid" , "title" , "avatar" ,
	"thumb" , "description" , "url" , "username" , "thumb_w" ,
	"thumb_h" , "comment" , "cai" , "ding" , "is_good" ,
	"is_bad" , "is_collect" , "audiourl" , "length" , "gif" ,
	"maxid" , "level" , "love" , "shares" , "uid" ,
	"movurl" };
	/**
	 * All five names are columns of the version-4 joke table. The table named by `JOKE_UPDATE` is
	 * dropped in the case-3 step.
	 */
	public static final String[] JOKE_UPDATE_SELECTION = new String[] { "_id" , "id" ,
	"a" , "maxid" , "ut" };
}
