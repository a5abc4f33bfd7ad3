/*
 * Holds a database file name and directory as constants; this name differs from the file
 * DatabaseHelper opens.
 */
package com.welrarix.mobile.alarmqueryapp_gz.util.po;

import android.annotation.SuppressLint;

@SuppressLint("SdCardPath")
public class Config {
	public static final String DB_NAME = "data_sqlite3_alarmquery.db";
	public static final String DB_PATH = "/data/data/com.welrarix.std.mobileom/databases/";
	public Config() {
	}
}
