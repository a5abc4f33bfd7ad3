/*
 * Wraps one SQLiteDatabase from DatabaseHelper for callers that run raw SQL. open must be called
 * first, because every query and transaction method uses mDb directly and throws
 * NullPointerException while it is null. select keeps the last cursor it returned, so closeDb can
 * close that cursor along with the database.
 */
package com.welrarix.mobile.alarmqueryapp_gz.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import java.util.List;

public class DatabaseUtility {

    /**
     * Shared by all instances; open synchronizes on it so that two instances do not build and open
     * helpers at the same moment.
     */
    private static final byte[] lock = new byte[0];

    public static synchronized byte[] getLock() {
        return lock;
    }

    private SQLiteDatabase mDb;
    private DatabaseHelper mDbHelper;
    private Cursor mCursor;
    private Context mContext;

    public DatabaseUtility(Context context) {
        this.mContext = context;
    }

    public boolean isOpen() {
        if(mDb != null){
            return mDb.isOpen();
        }
        return false;
    }

    /**
     * 访问数据库，创建到数据库的链接
     *
     * @throws SQLiteException if the database cannot be opened for writing
     */
    public void open() throws SQLiteException {
        synchronized (lock) {
            // Each call builds a new helper and database handle and replaces the ones held in the
            // fields.
            mDbHelper = new DatabaseHelper(mContext);
            mDb = mDbHelper.getWritableDatabase();
        }
    }

    /**
     * 关闭数据库
     */
    public void close() {
        if (mDbHelper != null) {
            mDbHelper.close();
        }
    }

    /**
     * close db and cursor
     */
    public void closeDb() {
        if (mCursor != null) {
            mCursor.close();
        }
        if (mDb != null) {
            mDb.close();
        }
    }

    /**
     * 执行非select sql语句
     *
     * @param sql sql语句
     */
    public void executeSQL(String sql) {
        mDb.execSQL(sql);
    }

    /**
     * Runs every string in the list inside one transaction. If any statement throws, or an element
     * is not a String, setTransactionSuccessful is skipped. endTransaction then rolls back the
     * whole batch, and the exception reaches the caller.
     */
    public void batchExecuteSQL(List list) {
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

    /**
     * 执行select
     *
     * @param sql
     * @return Cursor返回游标
     */
    public Cursor select(String sql) {

        // Only the most recent cursor is kept, so closeDb closes that one alone; on a query error
        // this returns null.
        mCursor = null;
        try {
            mCursor = mDb.rawQuery(sql, null);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return mCursor;

    }

    /**
     * Callers pair this with setTransactionSuccessful and endTransaction; the work commits only if
     * it is marked successful before endTransaction.
     */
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
