/*
 * Wraps one SQLiteDatabase per instance, obtained through DatabaseHelper. open must run before
 * executeSQL, batchExecuteSQL, select or the transaction calls, because each of them dereferences
 * mDb. select keeps its cursor in mCursor so that closeDb can release the cursor and the database
 * in one call, while close releases the helper. A static lock serialises database opening across
 * instances.
 */
package com.welrarix.std.mobileom.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import java.util.List;

/**
 * @info 封装了底层数据库的访问和操作
 */
public class DatabaseUtility {
    /**
     * @info 用于多线程之间同步的锁
     */
    private static final byte[] lock = new byte[0];

    private Context mContext;
    private DatabaseHelper mDbHelper;
    private SQLiteDatabase mDb;
    /**
     * @info 用于查询数据库内容
     */
    private Cursor mCursor;

    /**
     * Hands out the same object that open synchronizes on, so other code can exclude concurrent
     * opens.
     */
    public static synchronized byte[] getLock() {
        return lock;
    }

    /**
     * 转义单引号，使值可安全放入单引号括起的SQL字符串中（null按"null"处理）
     */
    public static String escapeSql(String value) {
        // Example: O'Neil becomes O''Neil. String.valueOf turns null into the text null.
        return String.valueOf(value).replace("'", "''");
    }

    /**
     * @param ctx the Context within which to work
     */
    public DatabaseUtility(Context ctx) {
        this.mContext = ctx;
    }

    /**
     * Return true if a valid database has been opened.
     */
    public boolean isOpen() {
        return mDb == null ? false : mDb.isOpen();
    }

    public void open() throws SQLiteException {
        // Creating the helper and getting the writable database run under the shared lock, so two
        // instances never do this at the same time.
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

    public void closeDb() {
        if (mCursor != null) {
            mCursor.close();
        }
        if (mDb != null) {
            mDb.close();
        }
    }

    public void executeSQL(String sql) {
        mDb.execSQL(sql);
    }

    /**
     * 批量执行sql语句
     *
     * @param list
     */
    public void batchExecuteSQL(List list) {

        // If any statement throws or an element is not a String, setTransactionSuccessful is
        // skipped and endTransaction rolls back the whole batch.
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

    public Cursor select(String sql) {
        // Each call replaces mCursor, so closeDb closes only the latest cursor. A failed query is
        // printed and returns null.
        mCursor = null;
        try {
            mCursor = mDb.rawQuery(sql, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return mCursor;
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
