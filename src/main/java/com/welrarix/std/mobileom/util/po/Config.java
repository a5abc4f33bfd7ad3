package com.welrarix.std.mobileom.util.po;

import android.content.Context;

public class Config {

	public static String DB_PATH = "/data/data/com.chinamobile.mobileom/databases/";
	public static final String DB_NAME  = "data_sqlite3.db";
	
	public static void  initPath(Context context){
		// The path is the running package's databases folder (where DatabaseHelper opens the
		// file), replacing the hardcoded default.
		DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
	} 
	
}
