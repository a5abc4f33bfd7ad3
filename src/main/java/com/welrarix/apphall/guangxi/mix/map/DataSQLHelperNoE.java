package com.welrarix.apphall.guangxi.mix.map;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;

/**
 * The local base-station database of the station map: table mapdata (one row a station, with its
 * position, names, system type and ring). The stations ship with the app as a prefilled database
 * (assets/mapdata.db), copied into place the first time it is opened.
 */
class DataSQLHelperNoE extends SQLiteOpenHelper {

	static final String DATABASE_NAME = "mapdata.db";
	private static final int DATABASE_VERSION = 1;

	DataSQLHelperNoE(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		File file = context.getDatabasePath(DATABASE_NAME);
		if (!file.exists()) {
			// without the copy, onCreate makes the table empty
			com.chinamobile.gz.mobileom.alarmapp.util.DataSQLHelperNoE.copyAsset(context, DATABASE_NAME, file);
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table if not exists mapdata (int_id text primary key, longitude real, latitude real,"
				+ " name text, chname text, systype text, rings text)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
