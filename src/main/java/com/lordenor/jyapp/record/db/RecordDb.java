/*
 * Creates and upgrades the SQLite database named record, and offers static helpers that query,
 * insert or upsert rows through the ContentResolver. A DbInterface model converts between rows and
 * objects: readers hand the cursor to its getDatas, which also closes it, and writers take its
 * getContentValues. onCreate builds the net and exception tables and then runs onUpgrade, so fresh
 * and upgraded databases reach the same schema through one path.
 */
package com.lordenor.jyapp.record.db;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.lordenor.jyapp.App;
import com.lordenor.jyapp.record.listener.DbInterface;
import com.lordenor.jyapp.util.DebugLog;
import com.lordenor.jyapp.util.SafeRunner;

import java.util.ArrayList;

public class RecordDb extends SQLiteOpenHelper {
    private static final String DB_NAME = "record";
    private static final int CURRENT_VERSION = 3;

    public RecordDb(Context context) {
        super(context, DB_NAME, null, CURRENT_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + DbTable.TABLE_NET + "(" +
                "_id INTEGER PRIMARY KEY," +
                "id TEXT," +
                "ct LONG," +
                "name TEXT," +
                "action TEXT," +
                "status TEXT," +
                "method TEXT," +
                "url TEXT," +
                "url_params TEXT," +
                "url_values TEXT," +
                "day TEXT," +
                "info TEXT)");
        db.execSQL("CREATE TABLE " + DbTable.TABLE_EXCEPTION + "(" +
                "_id INTEGER PRIMARY KEY," +
                "type Integer," +
                "title TEXT," +
                "info TEXT," +
                "version TEXT," +
                "model TEXT," +
                "system_version TEXT," +
                "ct LONG)");
        // On a fresh database getVersion() is 0, so the switch starts at case 0. It creates the
        // open and event tables and adds the tag column.
        onUpgrade(db, db.getVersion(), CURRENT_VERSION);
    }

    @Override
    public void onUpgrade(final SQLiteDatabase db, int oldVersion, int newVersion) {
        // versions fall through so every step after oldVersion is applied
        switch (oldVersion) {
            // Trace: from version 1, both tables are created and the tag column is added. From
            // version 2, only the tag column is added.
            case 0:
            case 1:
                db.execSQL("CREATE TABLE " + DbTable.TABLE_OPEN + "(" +
                        "_id INTEGER PRIMARY KEY," +
                        "id Integer," +
                        "ct LONG," +
                        "last_ct LONG)");
                db.execSQL("CREATE TABLE " + DbTable.TABLE_EVENT + "(" +
                        "_id INTEGER PRIMARY KEY," +
                        "id Integer," +
                        "ct LONG," +
                        "info TEXT," +
                        "remark TEXT," +
                        "type INTEGER)");
            case 2:
                db.execSQL("ALTER TABLE " + DbTable.TABLE_EVENT + " ADD COLUMN " +
                        "tag TEXT");
                break;
        }

        // Records newVersion so that later opens at the same CURRENT_VERSION skip the switch.
        db.setVersion(newVersion);
    }

    /**
     * Queries with a projection, filter, arguments and sort order, and passes the cursor to
     * record.getDatas, which builds the list. Here record acts only as a converter. Returns null
     * when context is null, and otherwise uses the resolver from App.a().
     */
    public static <T extends DbInterface<T>> ArrayList<T> getDatas(Context context, Uri uri, T record, String[] EXCEPTION_SELECTION, String
            selection, String[] selectionArgs, String sortOrder) {
        if (context == null) {
            return null;
        }
        ContentResolver cr = App.a().getContentResolver();

        return record.getDatas(cr.query(uri, EXCEPTION_SELECTION, selection, selectionArgs, sortOrder));
    }

    /**
     * Same as the overload above but with no sort order. Because args is varargs, calling it
     * without arguments passes an empty array.
     */
    public static <T extends DbInterface<T>> ArrayList<T> getDatas(Context context, Uri uri, T record, String[] selection, String condition, String... args) {
        if (context == null) {
            return null;
        }
        ContentResolver cr = App.a().getContentResolver();

        return record.getDatas(cr.query(uri, selection, condition, args, null));
    }

    /**
     * Upsert: if any row matches condition and args, all matching rows are updated with record's
     * values; otherwise one row is inserted. Any exception is only logged.
     */
    public static <T extends DbInterface<T>> void repleceData(Context context, T record, Uri uri, String condition, String... args) {
        if (context == null) {
            return;
        }
        try {
            ContentResolver cr = context.getContentResolver();
            Cursor c = cr.query(uri, null, condition, args, null);
            // Only existence matters, so the cursor is closed before the write and hasData carries
            // the answer.
            boolean hasData = c != null && c.moveToFirst();
            SafeRunner.run(() -> {
                if (c != null) {
                    c.close();
                }
            });
            if (hasData) {
                cr.update(uri, record.getContentValues(), condition, args);
            } else {
                cr.insert(uri, record.getContentValues());
            }
        } catch (Exception e) {
            DebugLog.debug(e.getMessage());
        }
    }

    /**
     * Inserts without checking for an existing row, so two calls store two rows. Unlike
     * repleceData, exceptions propagate to the caller.
     */
    public static <T extends DbInterface<T>> void insertData(Context context, T record, Uri uri) {
        if (context == null) {
            return;
        }
        ContentResolver cr = context.getContentResolver();
        cr.insert(uri, record.getContentValues());
    }
}
