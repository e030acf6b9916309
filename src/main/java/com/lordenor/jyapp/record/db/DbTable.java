package com.lordenor.jyapp.record.db;

import android.net.Uri;

public class DbTable {
    public static final String AUTHORITY = "com.lordenor.jyapp.record";

    public static final String TABLE_ID = "id"; //id表
    public static final String TABLE_NET = "net"; //网络状态表
    public static final String TABLE_EXCEPTION = "exception"; // 异常表
    public static final String TABLE_EVENT = "event"; // 事件表
    public static final String TABLE_OPEN = "open"; // 打开信息表

    public static final Uri ID_URI = Uri.parse("content://" + AUTHORITY + "/" + TABLE_ID);
    public static final Uri NET_URI = Uri.parse("content://" + AUTHORITY + "/" + TABLE_NET);
    public static final Uri EXCEPTION_URI = Uri.parse("content://" + AUTHORITY + "/" + TABLE_EXCEPTION);
    public static final Uri EVENT_URI = Uri.parse("content://" + AUTHORITY + "/" + TABLE_EVENT);
    public static final Uri OPEN_URI = Uri.parse("content://" + AUTHORITY + "/" + TABLE_OPEN);

    /**
     * Each projection starts with _id, and the model readers read cursor columns by position from
     * 1, so reordering these arrays shifts every field they read.
     */
    public static String[] ID_SELECTION = {"_id", "id", "ct", "last_ct"};
    public static String[] NET_SELECTION = {"_id", "ct", "name", "action", "status", "method", "url", "url_params", "url_values", "day", "info"};
    public static String[] EXCEPTION_SELECTION = {"_id", "type", "title", "info", "version", "model", "system_version", "ct",};
    public static String[] EVENT_SELECTION = {"_id", "id", "ct", "type", "info", "remark", "tag"};
    public static String[] OPEN_SELECTION = {"_id", "id", "ct", "last_ct"};

}
