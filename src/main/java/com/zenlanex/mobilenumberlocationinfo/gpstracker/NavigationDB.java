/*
 * Manages the SQLite database "navigationdata" with one table, "navigation", of five not-null text
 * columns: date, origin, destination, distance and duration. openDatabase must run before
 * InsertValues, getAllValues or DeleteAllRecords, because they all use the db field it sets.
 */
package com.zenlanex.mobilenumberlocationinfo.gpstracker;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class NavigationDB extends SQLiteOpenHelper {

	/**
	 * Every column is not null, so passing null to InsertValues makes SQLiteDatabase.insert fail
	 * and return -1 instead of throwing.
	 */
	String CREATE_TABLE = "create table navigation(date text not null,origin text not null,destination text not null,distance text not null,duration text not null)";
	private static final String DB_NAME = "navigationdata";
	private static final String TAB_NAME = "navigation";
	private static final int VERSION = 1;
	SQLiteDatabase db;
	private static final String ROW_ID = "rowid";
	private static final String DATE = "date";
	private static final String ORIGIN = "origin";
	private static final String DESTINATION = "destination";
	private static final String DISTANCE = "distance";
	private static final String DURATION = "duration";

	public NavigationDB(Context context) {
		super(context, DB_NAME, null, VERSION);

	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		db.execSQL(CREATE_TABLE);
	}

	/**
	 * VERSION is 1 and this method is empty, so raising VERSION leaves an existing table
	 * unchanged.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase arg0, int arg1, int arg2) {

	}

	public void openDatabase() {
		db = this.getWritableDatabase();

	}

	public void closeDatabase() {
		db.close();
	}

	public void InsertValues(String date, String origin, String destination,
			String distance, String duration
	) {
		ContentValues cv = new ContentValues();
		cv.put(DATE, date);
		cv.put(ORIGIN, origin);
		cv.put(DESTINATION, destination);
		cv.put(DISTANCE, distance);
		cv.put(DURATION, duration);

		db.insert(TAB_NAME, null, cv);
	}

	/**
	 * select * returns the columns in declaration order, from date at index 0 to duration at index
	 * 4. The caller owns the cursor and must close it.
	 */
	public Cursor getAllValues() {
		return db.rawQuery(
				"select * from " + TAB_NAME,
				null);
	}

	/**
	 * A null where clause deletes every row.
	 */
	public void DeleteAllRecords() {
		db.delete(TAB_NAME, null, null);
	}

}
