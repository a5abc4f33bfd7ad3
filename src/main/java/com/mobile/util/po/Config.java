package com.mobile.util.po;

import android.annotation.SuppressLint;

/**
 * 数据库常量
 */
@SuppressLint("SdCardPath")
public class Config {
	/** 数据库名称 */
	public static final String DB_NAME = "data_sqlite3.db";
	/** 数据库路径 */
	public static final String DB_PATH = "/data/data/com.welrarix.mobile.troubleassistant/databases/";

}
