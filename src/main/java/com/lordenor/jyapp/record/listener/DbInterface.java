/*
 * Converts a model into a row to write, and a cursor back into a list of models.
 */
package com.lordenor.jyapp.record.listener;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;

public interface DbInterface<M> {

    ContentValues getContentValues();

    ArrayList<M> getDatas(Cursor c);
}
