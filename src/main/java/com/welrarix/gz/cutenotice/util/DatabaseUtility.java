/*
 * Wraps a single DatabaseHelper and its writable database for one caller. open() must run first,
 * because executeSQL, select and the transaction methods all use mDb directly. select remembers
 * its last cursor so that closeDb can close it along with the database.
 */
package com.welrarix.gz.cutenotice.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import java.util.List;

public class DatabaseUtility {
	/**
	 * A zero-length array used only as a monitor. It is shared by every instance, so open calls
	 * are serialized across instances.
	 */
	private static final byte[] lock = new byte[0];

	public synchronized static byte[]getLock() {
		return lock;
	}

	private SQLiteDatabase mDb;

	private DatabaseHelper mDbHelper;

	private Context mContext;

	private Cursor mCursor;

	public DatabaseUtility(Context context) {
		mContext = context;
	}
	
	public boolean isOpen(){
		if(mDb == null){
			return false;
		}
		return mDb.isOpen();
	}
	
	public void open() throws SQLiteException {
		synchronized (lock) {
			mDbHelper = new DatabaseHelper(mContext);
			mDb = mDbHelper.getWritableDatabase();
		}
	}

	public void close() {
		if (mDbHelper != null) {
			 mDbHelper.close();
		}
	}
	
	public void closeDb(){
		if(mCursor != null){
			mCursor.close();
		}
		if (mDb != null) {
			 mDb.close();
		}
	}

	public void executeSQL(String str) {
		mDb.execSQL(str);
	}

	public void batchExecuteSQL(List list) {
		// All statements commit together. If one throws, endTransaction runs without
		// setTransactionSuccessful and the whole batch is rolled back. Each element is cast to
		// String.
		mDb.beginTransaction();
		try {
			for (int i = 0; i < list.size(); i++) {
				 mDb.execSQL((String) list.get(i));
			}
			mDb.setTransactionSuccessful();
		} finally {
			mDb.endTransaction();
		}
	}

	public Cursor select(String str) {
		// Only the most recent cursor is tracked. The method returns null when the query throws.
		mCursor = null;
		try {
			mCursor = mDb.rawQuery(str, null);
			return mCursor;
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}
	
	public void beginTransaction() {
		 mDb.beginTransaction();
	}
	
	public void setTransactionSuccessful() {
		 mDb.setTransactionSuccessful();
	}
	
	public void endTransaction() {
		 mDb.endTransaction();
	}
}
