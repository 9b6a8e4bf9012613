/*
 * SQLite helper for the block-list table. The number column is the primary key, and the message
 * and call columns hold the text flags "1" and "0". open must be called before any read or write,
 * because every query method uses the db field that it sets. InsertData upserts a whole row, the
 * two Edit methods change one flag of an existing row through edit, and DeleteData removes a row
 * by exact number.
 */
package com.zenlanex.mobilenumberlocationinfo.callblocker;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The block list: one row per number, with its message and call flags stored as "1" or "0".
 */
public class DatabaseClass extends SQLiteOpenHelper {
    private static final String DB_NAME = "blocklist";
    private static final String TAB_NAME = "blocked";
    private static final String NUMBER = "number";
    private static final String MESSAGE = "message";
    private static final String CALL = "call";
    /**
     * Null until open is called.
     */
    SQLiteDatabase db;

    public DatabaseClass(Context context) {
        super(context, DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table blocked(number text primary key,message text not null,call text not null)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void open() {
        db = getWritableDatabase();
    }

    public String[] columnName() {
        return new String[]{NUMBER, MESSAGE, CALL};
    }

    public Cursor getData() {
        // Columns come back in the order number, message, call, so index 1 is the message flag and
        // index 2 is the call flag. No sort order is requested.
        return db.query(TAB_NAME, columnName(), null, null, null, null, null);
    }

    public void InsertData(String number, boolean msg, boolean call) {
        ContentValues cv = new ContentValues();
        cv.put(NUMBER, number);
        cv.put(MESSAGE, flag(msg));
        cv.put(CALL, flag(call));
        // CONFLICT_REPLACE removes any row with the same number and inserts this one, so inserting
        // the same number twice leaves one row holding the newer flags.
        db.insertWithOnConflict(TAB_NAME, null, cv, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void EditMSG(String number, boolean msg) {
        edit(number, MESSAGE, msg);
    }

    public void EditCALL(String number, boolean call) {
        edit(number, CALL, call);
    }

    public void DeleteData(String number) {
        db.delete(TAB_NAME, NUMBER + "=?", new String[]{number});
    }

    private void edit(String number, String column, boolean value) {
        ContentValues cv = new ContentValues();
        cv.put(column, flag(value));
        // Rows match by exact text, so the same number written with and without its country prefix
        // counts as two rows. An unknown number updates nothing.
        db.update(TAB_NAME, cv, NUMBER + "=?", new String[]{number});
    }

    private static String flag(boolean value) {
        // Stores text because the columns are declared text; for example, flag(true) stores "1".
        return value ? "1" : "0";
    }
}
