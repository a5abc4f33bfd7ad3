/*
 * Opens the app's SQLite file and creates its tables, including the departments, roles, users,
 * dictionary, sub-roles, areas and the sub-role to user links. SQLiteOpenHelper calls onCreate
 * when the file is first made and onUpgrade when DATABASE_VERSION rises above the stored version.
 * Every table uses CREATE TABLE IF NOT EXISTS, so running onCreate again leaves existing tables
 * and their rows in place. executeSQLScript can also run a semicolon-separated script taken from
 * the app's assets.
 */
package com.welrarix.std.mobileom.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DatabaseHelper extends SQLiteOpenHelper{
    private static final String DABABASE_NAME = "data_sqlite3.db";
    /**
     * Raising this value makes SQLiteOpenHelper call onUpgrade the next time the database is
     * opened.
     */
    private static final int DATABASE_VERSION = 1;
    private Context context; 
    
	public DatabaseHelper(Context context) {
		super(context, DABABASE_NAME, null, DATABASE_VERSION);
		this.context = context; 
	}
	
	 /**
	  * Reads the whole asset into memory before running anything, so a script that cannot be
	  * opened or read runs none of its statements.
	  */
	 private void executeSQLScript(SQLiteDatabase db, String dbname) { 
		  ByteArrayOutputStream outputstream = new ByteArrayOutputStream();
		  byte buf[] = new byte[1024]; 
		  int len; 
		  AssetManager assetManager = context.getAssets(); 
		  InputStream inputStream = null; 
		  try {
		   inputStream = assetManager.open(dbname); 
		   // read returns -1 at end of stream, and each pass copies only the len bytes just read.
		   while ((len = inputStream.read(buf)) != -1) {
		    outputstream.write(buf, 0, len); 
		   } 
		   outputstream.close();
		   inputStream.close();
		   // Statements are cut at every semicolon, so the script must not contain one inside a
		   // quoted value; the bytes are decoded with the platform default charset.
		   String[] createScript = outputstream.toString().split(";");
		   for (int i = 0; i < createScript.length; i++) {
		    String sqlStatement = createScript[i].trim();
		    // Whitespace left after the last semicolon forms an empty piece, which this check
		    // skips.
		    if (sqlStatement.length() > 0) { 
		     // The semicolon removed by split is added back; an exception here stops the remaining
		     // statements and is caught below without further action.
		     db.execSQL(sqlStatement + ";"); 
		    } 
		   }
		  }  
		  catch (IOException e1) {
		  } 
		  catch (Exception e2) {
		  } 
		 }
	
	/**
	 * Columns are plain text with no keys, except ROW in the tree table, so duplicate rows are
	 * possible in every other table.
	 */
	public void onCreate(SQLiteDatabase db) {
		// ROW INTEGER PRIMARY KEY makes ROW the rowid, so SQLite assigns it when an insert leaves
		// it out.
		String sql=" CREATE TABLE IF NOT EXISTS MOBILEOM_EOMS_TREE(ROW INTEGER PRIMARY KEY, NE_ID TEXT, NE_NAME TEXT, NE_TYPE TEXT, PARENT_ID TEXT);";
		db.execSQL(sql);
		
		sql="CREATE TABLE IF NOT EXISTS mobile_eoms_dept("
			+"deptId text,"
			+"deptName text,"
			+"parentDeptId text,"
			+"deptPhone text,"
			+"deptMobile text,"
			+"reserved1 text,"
			+"reserved2 text,"
			+"reserved3 text,"
			+"reserved4 text,"
			+"reserved5 text,"
			+"areaId text"
			+");";
		db.execSQL(sql);
		
		sql="CREATE TABLE IF NOT EXISTS mobile_eoms_role("
			+"roleId text,"
			+"roleName text,"
			+"deptId text,"
			+"parentId text,"
			+"remark text,"
			+"reserved1 text,"
			+"reserved2 text,"
			+"reserved3 text,"
			+"reserved4 text,"
			+"reserved5 text,"
			+"workFlowFlag text"
		+");";
		db.execSQL(sql);

		// getUserinfo in the app classes reads userName, mobile, deptName, deptId and phone from
		// this table by column name, so renaming them breaks that lookup.
		sql="CREATE TABLE IF NOT EXISTS mobile_eoms_user("
			+"userId text,"
			+"userName text,"
			+"password text,"
			+"deptId text,"
			+"deptName text,"
			+"phone text,"
			+"email text,"
			+"mobile text,"
			+"sex text,"
			+"fax text,"
			+"remark text,"
			+"reserved1 text,"
			+"reserved2 text,"
			+"reserved3 text,"
			+"reserved4 text,"
			+"reserved5 text"
			+");";
		db.execSQL(sql);
		
		sql="CREATE TABLE IF NOT EXISTS mobile_eoms_dict("
			+"dictId text,"
			+"dictName text,"
			+"parentDictId text,"
			+"dictCode text,"
			+"reserved1 text,"
			+"reserved2 text,"
			+"reserved3 text,"
			+"reserved4 text,"
			+"reserved5 text"
			+");";
		db.execSQL(sql);

		sql="CREATE TABLE IF NOT EXISTS mobile_eoms_subRole("
			+"subRoleId text,"
			+"subRoleName text,"
			+"area text,"
			+"deptId text,"
			+"roleId text,"
			+"countyId text,"
			+"type1 text,"
			+"type2 text,"
			+"type3 text,"
			+"type4 text,"
			+"type5 text,"
			+"type6 text,"
			+"type7 text,"
			+"type8 text,"
			+"remark text,"
			+"reserved1 text,"
			+"reserved2 text,"
			+"reserved3 text,"
			+"reserved4 text,"
			+"reserved5 text"
			+");";
		db.execSQL(sql);

		sql="CREATE TABLE IF NOT EXISTS mobile_eoms_dict("
			+"dictId text,"
			+"dictName text,"
			+"parentDictId text,"
			+"dictCode text,"
			+"reserved1 text,"
			+"reserved2 text,"
			+"reserved3 text,"
			+"reserved4 text,"
			+"reserved5 text"
			+");";
		db.execSQL(sql);

		sql="CREATE TABLE IF NOT EXISTS mobile_eoms_area("
			+"areaId text,"
			+"areaName text,"
			+"leaf text,"
			+"parentAreaId text,"
			+"orderCode text,"
			+"areaCode text,"
			+"remark text,"
			+"reserved1 text,"
			+"reserved2 text,"
			+"reserved3 text,"
			+"reserved4 text,"
			+"reserved5 text"
			+")";
		db.execSQL(sql);
		
		sql="CREATE TABLE IF NOT EXISTS mobile_eoms_subrole_User("
			+"subRoleId text,"
			+"userId text,"
			+"userName text,"
			+"roleId text,"
			+"roleName text,"
			+"remark text,"
			+"reserved1 text,"
			+"reserved2 text,"
			+"reserved3 text,"
			+"reserved4 text,"
			+"reserved5 text"
			+");";
		db.execSQL(sql);
		

	}

	/**
	 * Calling onCreate afterwards adds only the tables that are missing, because existing ones are
	 * kept by IF NOT EXISTS.
	 */
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS PATH");
		onCreate(db);
	}
}
