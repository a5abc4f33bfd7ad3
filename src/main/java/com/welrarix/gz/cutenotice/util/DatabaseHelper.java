/*
 * Opens the local SQLite file data_sqlite3.db through SQLiteOpenHelper, which calls onCreate when
 * the file is first created and onUpgrade when the stored version is lower than DATABASE_VERSION.
 * onCreate creates the lookup tables with CREATE TABLE IF NOT EXISTS, so running it again skips
 * tables that already exist. onUpgrade drops a single table and then runs onCreate again.
 * executeSQLScript can instead run a semicolon-separated script read from the app's assets against
 * a given database.
 */
package com.welrarix.gz.cutenotice.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DatabaseHelper extends SQLiteOpenHelper {
	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade on existing databases the next
	 * time they are opened.
	 */
	private static final int DATABASE_VERSION = 1;
	private static final String DABABASE_NAME = "data_sqlite3.db";
	/**
	 * Kept so executeSQLScript can read from the app's assets.
	 */
	private Context context;

	public DatabaseHelper(Context context) {
		// A null cursor factory makes queries return the default cursor type.
		super(context, DABABASE_NAME, null, DATABASE_VERSION); 
		this.context = context;
	}

	// Runs each ";"-separated statement of an SQL script stored in the assets
	private void executeSQLScript(SQLiteDatabase database, String dbname) {
		// The whole asset is copied into memory in 1 KB reads before it is split.
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		byte buf[] = new byte[1024];
		int len;
		AssetManager assetManager = context.getAssets();
		InputStream inputStream = null;
		// Any exception during reading or execution ends the script silently. Statements already
		// run stay applied, and the remaining ones are skipped.
		try {
			inputStream = assetManager.open(dbname);
			while ((len = inputStream.read(buf)) != -1) {
				outputStream.write(buf, 0, len);
			}
			outputStream.close();
			inputStream.close();

			// The text is decoded with the platform default charset and cut at every ";". For
			// example, "A; B;\n" gives "A", " B" and "\n". Trimming turns the last piece into an
			// empty string, so only "A;" and "B;" are executed.
			String[] createScript = outputStream.toString().split(";");
			for (int i = 0; i < createScript.length; i++) {
				String sqlStatement = createScript[i].trim();
				if (sqlStatement.length() > 0) {
					database.execSQL(sqlStatement + ";");
				}
			}
		} catch (IOException e1) {

		} catch (Exception e2) {

		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// IF NOT EXISTS lets onCreate run again from onUpgrade without failing on tables that
		// already exist.
		String sql="CREATE TABLE IF NOT EXISTS MOBILEOM_EOMS_TREE(ROW INTEGER PRIMARY KEY, " +
				" NE_ID TEXT," +
				" NE_NAME TEXT," +
				" NE_TYPE TEXT," +
				" PARENT_ID TEXT" +
				");";
		db.execSQL(sql);
		
		sql="CREATE TABLE IF NOT EXISTS mobile_eoms_dept(" +
				" deptId text," +
				" deptName text," +
				" parentDeptId text," +
				" deptPhone text," +
				" deptMobile text," +
				" reserved1 text," +
				" reserved2 text," +
				" reserved3 text," +
				" reserved4 text," +
				" reserved5 text," +
				" areaId text" +
				");";
		db.execSQL(sql);
		
		sql="CREATE TABLE IF NOT EXISTS mobile_eoms_role(" +
				" roleId text," +
				" roleName text," +
				" deptId text," +
				" parentId text," +
				" remark text," +
				" reserved1 text," +
				" reserved2 text," +
				" reserved3 text," +
				" reserved4 text," +
				" reserved5 text," +
				" workFlowFlag text" +
				");";
		db.execSQL(sql);
		
		sql="CREATE TABLE IF NOT EXISTS mobile_eoms_user(" +
				" userId text," +
				" userName text," +
				" password text," +
				" deptId text," +
				" deptName text," +
				" phone text," +
				" email text," +
				" mobile text," +
				" sex text," +
				" fax text," +
				" remark text," +
				" reserved1 text," +
				" reserved2 text," +
				" reserved3 text," +
				" reserved4 text," +
				" reserved5 text" +
				");";
		db.execSQL(sql);
		
		sql = "CREATE TABLE IF NOT EXISTS mobile_eoms_dict(" +
				" dictId text," +
				" dictName text," +
				" parentDictId text," +
				" dictCode text," +
				" reserved1 text," +
				" reserved2 text," +
				" reserved3 text," +
				" reserved4 text," +
				" reserved5 text" +
				");";
		db.execSQL(sql);
		
		sql = "CREATE TABLE IF NOT EXISTS mobile_eoms_subRole(" +
				" subRoleId text," +
				" subRoleName text," +
				" area text," +
				" deptId text," +
				" roleId text," +
				" countyId text," +
				" type1 text," +
				" type2 text," +
				" type3 text," +
				" type4 text," +
				" type5 text," +
				" type6 text," +
				" type7 text," +
				" type8 text," +
				" remark text," +
				" reserved1 text," +
				" reserved2 text," +
				" reserved3 text," +
				" reserved4 text," +
				" reserved5 text" +
				");";
		db.execSQL(sql);
		
		sql = "CREATE TABLE IF NOT EXISTS mobile_eoms_dict(" +
				" dictId text," +
				" dictName text," +
				" parentDictId text," +
				" dictCode text," +
				" reserved1 text," +
				" reserved2 text," +
				" reserved3 text," +
				" reserved4 text," +
				" reserved5 text" +
				");";
		db.execSQL(sql);
		
		sql="CREATE TABLE IF NOT EXISTS mobile_eoms_area(" +
				"areaId text," +
				"areaName text," +
				"leaf text," +
				"parentAreaId text," +
				"orderCode text," +
				"areaCode text," +
				"remark text," +
				"reserved1 text," +
				"reserved2 text," +
				"reserved3 text," +
				"reserved4 text," +
				"reserved5 text" +
				")";
		db.execSQL(sql);
		
		sql = "CREATE TABLE IF NOT EXISTS mobile_eoms_subrole_User(" +
				" subRoleId text," +
				" userId text," +
				" userName text," +
				" roleId text," +
				" roleName text," +
				" remark text," +
				" reserved1 text," +
				" reserved2 text," +
				" reserved3 text," +
				" reserved4 text," +
				" reserved5 text" +
				");";
		db.execSQL(sql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only PATH is dropped. The tables from onCreate stay in place, so the rerun creates only
		// the tables that are missing and leaves the columns of existing tables unchanged.
		final String sql = "DROP TABLE IF EXISTS PATH";
		db.execSQL(sql);
		onCreate(db);
	}

}
