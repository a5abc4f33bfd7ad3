/*
 * Wraps a SQLite database opened through BDHelper. A caller constructs it with a Context, calls
 * open() or openCity() (the two are identical), runs statements, queries or a manual transaction,
 * and then closes it. The database handle, helper and last cursor are instance fields shared by
 * every method, so all methods except isOpen, close and closeDb assume open() has already run. A
 * static lock serializes helper creation and opening across instances.
 */
package com.mobile.troubleassistant.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import java.util.List;

/**
 * 对数据库的操作
 * 
 * 
 */

public class DatabaseUtility {

	/**
	 * Shared by every instance: open and openCity synchronize on it, and getLock returns it to
	 * callers.
	 */
	private static final byte[] lock = new byte[0];
	private Context mContext;

	private SQLiteDatabase mDb;
	private BDHelper mDbHelper;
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
		// Returns false before open() has run, because mDb is still null.
		return mDb == null ? false : mDb.isOpen();
	}

	public void open() throws SQLiteException {
		synchronized (lock) {
			mDbHelper = new BDHelper(mContext);
			mDb = mDbHelper.getWritableDatabase();
		}
	}
	
	public void openCity() throws SQLiteException {
		synchronized (lock) {
			mDbHelper = new BDHelper(mContext);
			mDb = mDbHelper.getWritableDatabase();
		}
	}

	/**
	 * Close.
	 */
	public void close() {
		// Closes through the helper, which closes the database it handed out; the last cursor from
		// select stays open.
		if (mDbHelper != null)
			mDbHelper.close();
	}
	
	/**
	 * Closes the last cursor and the database directly, and leaves the helper untouched.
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
	 * 执行带参数的sql
	 * 
	 * @param sql
	 * @param bindArgs
	 */
	public void executeSQL(String sql, Object[] bindArgs) {
		mDb.execSQL(sql, bindArgs);
	}

	/**
	 * 批量执行操作
	 */
	public void batchExecuteSQL(List sqls) {
		// All statements share one transaction. If any execSQL throws, or a list element is not a
		// String, setTransactionSuccessful is skipped and the finally block rolls back every
		// earlier statement; for example, a failing third statement undoes the first two.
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
		// A failed query is only printed, so the caller gets null rather than an exception; the
		// cursor is also kept for closeDb.
		mCursor = null;
		try {
			mCursor = mDb.rawQuery(sql, null);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return mCursor;
	}

	/**
	 * 执行带参数的查询
	 * 
	 * @param sql
	 * @param selectionArgs
	 */
	public Cursor select(String sql, String[] selectionArgs) {
		mCursor = null;
		try {
			mCursor = mDb.rawQuery(sql, selectionArgs);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return mCursor;
	}
	
	/**
	 * 批量事务开始
	 */
	public void beginTransaction() {
		// Manual steps must run in the order begin, setTransactionSuccessful, end; ending without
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
