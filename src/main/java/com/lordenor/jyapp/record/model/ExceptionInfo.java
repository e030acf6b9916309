/*
 * Holds one recorded exception row and moves it three ways: into the exception table as
 * ContentValues, back out of a cursor, and across a Parcel. writeToParcel and CREATOR must use the
 * same field order. getDatas depends on the cursor's column positions matching the table layout.
 */
package com.lordenor.jyapp.record.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.lordenor.jyapp.record.listener.DbInterface;
import com.lordenor.jyapp.util.SafeRunner;

import java.util.ArrayList;

public class ExceptionInfo implements Parcelable, DbInterface<ExceptionInfo> {
    public int type;
    public String title;
    public String info;
    public String version;
    public String model;
    public String systemVersion;
    public long ct;

    public ExceptionInfo() {
    }

    public ExceptionInfo(int type, String title, String info, String version, String model, String systemVersion, long ct) {
        this.type = type;
        this.title = title;
        this.info = info;
        this.version = version;
        this.model = model;
        this.systemVersion = systemVersion;
        this.ct = ct;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeString(this.title);
        dest.writeString(this.info);
        dest.writeString(this.version);
        dest.writeString(this.model);
        dest.writeString(this.systemVersion);
        dest.writeLong(this.ct);
    }

    /**
     * Keys match the exception table's column names. _id is left out so SQLite assigns it on
     * insert.
     */
    @Override
    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        values.put("type", type);
        values.put("title", title);
        values.put("info", info);
        values.put("version", version);
        values.put("model", model);
        values.put("system_version", systemVersion);
        values.put("ct", ct);
        return values;
    }

    @Override
    public ArrayList<ExceptionInfo> getDatas(Cursor c) {
        ArrayList<ExceptionInfo> list = null;
        if (c != null) {
            list = new ArrayList<>();
            // moveToNext starts from before the first row, so each row is visited once.
            while (c.moveToNext()) {
                int type = c.getInt(1);
                String title = c.getString(2);
                String info = c.getString(3);
                String version = c.getString(4);
                String model = c.getString(5);
                String systemVersion = c.getString(6);
                long ct = c.getLong(7);
                list.add(new ExceptionInfo(type, title, info, version, model, systemVersion, ct));
            }
            // The cursor is closed once it has been consumed, so callers must not use it after
            // getDatas returns.
            SafeRunner.run(() -> {
                if (c != null) {
                    c.close();
                }
            });
        }
        return list;
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them: an int, five strings, then a
     * long.
     */
    public static final Parcelable.Creator<ExceptionInfo> CREATOR = new Parcelable.Creator<ExceptionInfo>() {
        @Override
        public ExceptionInfo createFromParcel(Parcel source) {
            ExceptionInfo info = new ExceptionInfo();
            info.type = source.readInt();
            info.title = source.readString();
            info.info = source.readString();
            info.version = source.readString();
            info.model = source.readString();
            info.systemVersion = source.readString();
            info.ct = source.readLong();
            return info;
        }

        @Override
        public ExceptionInfo[] newArray(int size) {
            return new ExceptionInfo[size];
        }
    };
}
