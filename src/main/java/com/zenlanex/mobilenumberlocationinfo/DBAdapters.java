package com.zenlanex.mobilenumberlocationinfo;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Reads the numbering series of the bundled database. Each row is _id, country code, 4-digit
 * series, operator (column 3) and location (column 4).
 */
public class DBAdapters {
    private static final String DB_NAME = "mobileNumberfinderdatabase";
    private final DataBaseHelper helper;
    private SQLiteDatabase db;

    public DBAdapters(Context context) {
        helper = DataBaseHelper.getInstance(context, DB_NAME);
    }

    /** Builds the database from its script if it does not exist yet. */
    public void createDatabase() {
        helper.getReadableDatabase();
    }

    public void open() {
        db = helper.getReadableDatabase();
    }

    public Cursor get_details(String series, String countryCode) {
        return db.rawQuery("SELECT * FROM numberseries WHERE series = ? AND countrycode = ?",
                new String[]{String.valueOf(series), String.valueOf(countryCode)});
    }
}
