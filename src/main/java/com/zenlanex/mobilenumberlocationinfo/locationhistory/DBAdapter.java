/*
 * Stores location records in one SQLite table and hands them back as a cursor or deletes them all.
 * The helper creates the table on first open. Callers must call openDatabase first, because
 * insert, query, delete and close all use the db field it sets.
 */
package com.zenlanex.mobilenumberlocationinfo.locationhistory;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBAdapter extends SQLiteOpenHelper
{

	private static final String DB_NAME="locationdata";
	private static final int VERSION=1;
	private static final String ROW_ID="rowid";
	private static final String DATE="date";
	private static final String TIME="time";
	private static final String LATITUDE="lat";
	/**
	 * The longitude column is named light_on in CREATE_TABLE, so this key must stay equal to that
	 * name for inserts to land in that column.
	 */
	private static final String LONGITUDE="light_on";
	private static final String ADDRESS="address";

	private static final String TAB_NAME="locations";
	
	SQLiteDatabase db;
	
	/**
	 * The column order date, lat, light_on, address is what readers that fetch columns by index 0
	 * to 3 depend on.
	 */
	String CREATE_TABLE="create table locations(date text not null,lat double not null,light_on double not null,address text not null)";

	public DBAdapter(Context context) 
	{
		super(context, DB_NAME, null, VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) 
	{
		db.execSQL(CREATE_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
	{
		
		
	}
	
	/**
	 * Sets the shared db handle that every later call on this adapter goes through.
	 */
	public void openDatabase()
	{
		db=getWritableDatabase();
		
	}
	
	public void closeDatabase()
	{
		db.close();
	}
	
	
	public void InsertValues(String date,Double lat,Double lon,String address)
	{
		ContentValues cv=new ContentValues();
		
		cv.put(DATE, date);
		cv.put(LATITUDE,lat);
		cv.put(LONGITUDE, lon);
		// address must not be null, since the column is declared not null.
		cv.put(ADDRESS,address);
		db.insert(TAB_NAME, null, cv);
	}
	
	public Cursor getAllValues()
	{
		return db.rawQuery("select * from locations", null);
	}
	
	public void DeleteAllRecords()
	{
		// A null where clause deletes every row in the table.
		db.delete("locations", null, null);
	}

}
