/*
 * Creates the local notice database and its single table on first open, then seeds the table with
 * three sample notices. Column names come from the NoticeDao constants, so the table text and
 * those constants must agree.
 */
package com.welrarix.apphall.guangxi.mix.message.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

	public static final String DB_NAME = "_hall.db";
	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade for databases created at a lower
	 * version.
	 */
	public static final int VERSION = 1;
	
	public DatabaseHelper(Context context) {
		super(context, DB_NAME, null, VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// SQLite assigns native_id on each insert, and read_status defaults to 0 and notice_type
		// to 3 when an insert leaves them out.
		String sql = "create table _notice(" +
				"native_id integer primary key autoincrement, " +
				"_id bigint, " +
				"title varchar(100), " +
				"content varchar(300), " +
				"notice_type integer default 3, " +
				"start_time bigint, " +
				"end_time bigint, " +
				"create_user_id bigint, " +
				"create_user_name varchar(32), " +
				"create_date bigint, " +
				"receive_time bigint, " +
				"org_id varchar(32), " +
				"issuer_user_id bigint, " +
				"issuer_date bigint, " +
				"issuer_org_date varchar(32), " +
				"state integer, " +
				"read_status integer default 0) ";
		db.execSQL(sql);
		// The seed rows set only title, content, receive time and type, so each starts unread and
		// with a null _id.
		ContentValues val = new ContentValues();
		val.put(NoticeDao.TITLE, "业务开通工单");
		val.put(NoticeDao.CONTENT, "新增了掌上自动激活能力，请大家使用");
		val.put(NoticeDao.RECEIVE_TIME, System.currentTimeMillis());
		val.put(NoticeDao.NOTICE_TYPE, 2);
		db.insert(NoticeDao.TAB_NAME, null, val);
		
		ContentValues val1 = new ContentValues();
		val1.put(NoticeDao.TITLE, "新增投诉工单掌上处理能力");
		val1.put(NoticeDao.CONTENT, "新增投诉工单掌上处理能力");
		val1.put(NoticeDao.RECEIVE_TIME, System.currentTimeMillis());
		val1.put(NoticeDao.NOTICE_TYPE, 1);
		db.insert(NoticeDao.TAB_NAME, null, val1);
		
		ContentValues val2 = new ContentValues();
		val2.put(NoticeDao.TITLE, "新增家宽业务各环节相关业务指标分析能力");
		val2.put(NoticeDao.CONTENT, "新增家宽业务各环节相关业务指标分析能力");
		val2.put(NoticeDao.RECEIVE_TIME, System.currentTimeMillis());
		val2.put(NoticeDao.NOTICE_TYPE, 3);
		db.insert(NoticeDao.TAB_NAME, null, val2);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}

}
