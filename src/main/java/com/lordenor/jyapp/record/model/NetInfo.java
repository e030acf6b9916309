/*
 * Holds one recorded network-call row for the net table and converts it into ContentValues, out of
 * a cursor, and through a Parcel. The constructor that getDatas uses sets neither _id nor id, so
 * objects read back keep the default values of those fields. writeToParcel and CREATOR share a
 * fixed order that includes _id but not id.
 */
package com.lordenor.jyapp.record.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.lordenor.jyapp.App;
import com.lordenor.jyapp.record.listener.DbInterface;
import com.lordenor.jyapp.util.SafeRunner;

import java.util.ArrayList;

public class NetInfo implements Parcelable, DbInterface<NetInfo> {
    public int _id;
    public String id;
    public long ct;
    public String name;
    public String action;
    public int status;
    public String method;
    public String url;
    public String params;
    public String values;
    public String day;
    public String info;

    public NetInfo() {
    }

    public NetInfo(long ct, String name, String action, int status, String method, String url, String params, String values, String day, String info) {
        this.ct = ct;
        this.name = name;
        this.action = action;
        this.status = status;
        this.method = method;
        this.url = url;
        this.params = params;
        this.values = values;
        this.day = day;
        this.info = info;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this._id);
        dest.writeLong(this.ct);
        dest.writeString(this.name);
        dest.writeString(this.action);
        dest.writeInt(this.status);
        dest.writeString(this.method);
        dest.writeString(this.url);
        dest.writeString(this.params);
        dest.writeString(this.values);
        dest.writeString(this.day);
        dest.writeString(this.info);
    }


    @Override
    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        // The id column is filled from App.d(), not from this object's id field.
        values.put("id", App.d());
        values.put("ct", ct);
        values.put("name", name);
        values.put("action", action);
        values.put("status", status);
        values.put("method", method);
        values.put("url", url);
        values.put("url_params", params);
        // this.values is needed because the local ContentValues named values shadows the field.
        values.put("url_values", this.values);
        values.put("day", day);
        values.put("info", info);
        return values;
    }

    @Override
    public ArrayList<NetInfo> getDatas(Cursor c) {
        ArrayList<NetInfo> list = null;
        if (c != null) {
            list = new ArrayList<>();
            while (c.moveToNext()) {
                long ct = c.getLong(1);
                String name = c.getString(2);
                String action = c.getString(3);
                // The table declares status as TEXT, and getInt reads it back as a number.
                int status = c.getInt(4);
                String method = c.getString(5);
                String url = c.getString(6);
                String params = c.getString(7);
                String values = c.getString(8);
                String day = c.getString(9);
                String info = c.getString(10);
                list.add(new NetInfo(ct, name, action, status, method, url, params, values, day, info));
            }
            // The cursor is closed after every row has been read, so it is finished for the
            // caller.
            SafeRunner.run(() -> {
                if (c != null) {
                    c.close();
                }
            });
        }
        return list;
    }

    public static final Parcelable.Creator<NetInfo> CREATOR = new Parcelable.Creator<NetInfo>() {
        @Override
        public NetInfo createFromParcel(Parcel source) {
            // Reads in writeToParcel's order: an int, a long, two strings, an int, then five
            // strings. id is never parcelled, so it is null after unparcelling.
            NetInfo info = new NetInfo();
            info._id = source.readInt();
            info.ct = source.readLong();
            info.name = source.readString();
            info.action = source.readString();
            info.status = source.readInt();
            info.method = source.readString();
            info.url = source.readString();
            info.params = source.readString();
            info.values = source.readString();
            info.day = source.readString();
            info.info = source.readString();
            return info;
        }

        @Override
        public NetInfo[] newArray(int size) {
            return new NetInfo[size];
        }
    };
}
