/*
 * Wraps a SQLite database opened through DatabaseHelper. A caller constructs it with a Context,
 * calls open() or openCity() (the two are identical), runs unparameterized statements, queries or
 * a manual transaction, and then closes it. The database, helper and last cursor are instance
 * fields shared by all methods, so every method except isOpen, close and closeDb needs open() to
 * have run first. A static lock serializes opening across instances.
 */
package com.mobile.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.welrarix.std.mobileom.util.DatabaseHelper;

import java.util.List;

/**
 * 对数据库的操作
 * 
 * 
 */

public class DatabaseUtility {

	/**
	 * Shared by every instance; open and openCity synchronize on it.
	 */
	private static final byte[] lock = new byte[0];
	private Context mContext;

	private SQLiteDatabase mDb;
	private DatabaseHelper mDbHelper;
	private Cursor mCursor;
	
	public static synchronized byte[] getLock() {
		return lock;
	}

	/**
	 * Constructor: Instantiates a new database utility.
	 * 
	 * @param context
	 *            the context
	 */
	public DatabaseUtility(Context context) {
		mContext = context;
	}

	/**
	 * Checks if is open.
	 * 
	 * @return true, if is open
	 */
	public boolean isOpen() {
		return mDb == null ? false : mDb.isOpen();
	}

	public void open() throws SQLiteException {
		synchronized (lock) {
			mDbHelper = new DatabaseHelper(mContext);
			mDb = mDbHelper.getWritableDatabase();
		}
	}
	
	public void openCity() throws SQLiteException {
		synchronized (lock) {
			mDbHelper = new DatabaseHelper(mContext);
			mDb = mDbHelper.getWritableDatabase();
		}
	}

	/**
	 * Close.
	 */
	public void close() {
		// Closing the helper closes the database it returned; the cursor from select is not closed
		// here.
		if (mDbHelper != null)
			mDbHelper.close();
	}
	
	/**
	 * Closes the last cursor and the database directly, without the helper.
	 */
	public void closeDb() {
		if(mCursor != null)
			mCursor.close();
		if(mDb!=null)
			mDb.close();
	}	
	
	/**
	 * 执行sql
	 * 
	 * @param sql
	 */
	public void executeSQL(String sql) {
		mDb.execSQL(sql);
	}

	/**
	 * 批量执行操作
	 */
	public void batchExecuteSQL(List sqls) {
		// Runs every statement in one transaction. If any statement throws, endTransaction in
		// finally rolls back all of them, since success was never marked.
		mDb.beginTransaction();
		try {
			for ( int i=0;i<sqls.size();i++) {
				String sql = (String)sqls.get(i);
				mDb.execSQL(sql);
			}
			mDb.setTransactionSuccessful();
		} finally {
			mDb.endTransaction();
		}
	}	
	
	
	/**
	 * 执行查询
	 * 
	 * @param sql
	 */
	public Cursor select(String sql) {
		// A failing query is only printed, so null is returned; the cursor is remembered for
		// closeDb.
		mCursor = null;
		try {
			mCursor = mDb.rawQuery(sql, null);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return mCursor;
	}
	
	/**
	 * 批量事务开始
	 */
	public void beginTransaction() {
		// Must be followed by setTransactionSuccessful and then endTransaction; ending without
		// marking success rolls the work back.
		mDb.beginTransaction();
	}	
	
	/**
	 * 批量事务提交
	 */	
	public void setTransactionSuccessful() {
		mDb.setTransactionSuccessful();
	}
	
	/**
	 * 批量事务结束
	 */	
	public void endTransaction() {
		mDb.endTransaction();
	}	
	
}
