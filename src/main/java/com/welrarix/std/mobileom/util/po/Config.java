package com.welrarix.std.mobileom.util.po;

import android.content.Context;

public class Config {

	public static String DB_PATH = "/data/data/com.chinamobile.mobileom/databases/";
	public static final String DB_NAME  = "data_sqlite3.db";
	
	public static void  initPath(Context context){
		// The path is rebuilt from the running package name, replacing the hardcoded default.
		DB_PATH = "/data/data/" + context.getPackageName() + "/databases/";
	} 
	
}
