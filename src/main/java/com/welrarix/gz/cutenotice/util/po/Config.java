/*
 * Holds constants that name an on-device SQLite database directory and file name.
 */
package com.welrarix.gz.cutenotice.util.po;

public class Config {
	/**
	 * 数据库路径和数据库名称
	 */
		
	public static final String DB_PATH = "/data/data/com.welrarix.jl.mobileom/databases/";
	public static final String DB_NAME = "data_sqlite3.db";
}
