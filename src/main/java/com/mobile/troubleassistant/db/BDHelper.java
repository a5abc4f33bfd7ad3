/*
 * Opens the app's SQLite file at version 1 and creates its only table, MOBILE_CITY, where each row
 * holds a city name and id with a county (CONTORL) name and id. An upgrade drops the table and
 * recreates it empty, so its rows must be fetched again.
 */
package com.mobile.troubleassistant.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The trouble assistant's local database: the city/county table MOBILE_CITY that GeoDAO fills and reads.
 */
public class BDHelper extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "data_sqlite3_troubleassistant.db";
	private static final int DATABASE_VERSION = 1;

	public BDHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS MOBILE_CITY (CITY_NAME TEXT, CITY_ID TEXT, CONTORL_NAME TEXT, CONTORL_ID TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS MOBILE_CITY");
		onCreate(db);
	}
}
