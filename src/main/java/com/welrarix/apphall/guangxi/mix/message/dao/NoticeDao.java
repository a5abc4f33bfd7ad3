/*
 * Reads and writes notices in the _notice table through a DatabaseHelper it owns. Each data method
 * opens its own database handle and closes it before returning, so no connection is kept between
 * calls. addNotice inserts a row and reports its local native_id, and getAllNotice maps each row
 * back to a Notice. getUnReadCount and setNotice2Read work on read_status, where 0 means unread
 * and 1 means read.
 */
package com.welrarix.apphall.guangxi.mix.message.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welrarix.apphall.guangxi.mix.message.pojo.Notice;

import java.util.ArrayList;
import java.util.List;

public class NoticeDao {
	private DatabaseHelper helper;
	
	public static final String TAB_NAME = "_notice";
	
	public static final String NATIVE_ID = "native_id";
	public static final String ID = "_id";
	public static final String TITLE = "title";
	public static final String CONTENT = "content";
	public static final String NOTICE_TYPE = "notice_type";
	public static final String START_TIME = "start_time";
	public static final String END_TIME = "end_time";
	public static final String CREATE_USER_ID = "create_user_id";
	public static final String CREATE_USER_NAME = "create_user_name";
	public static final String CREATE_DATE = "create_date";
	public static final String RECEIVE_TIME = "receive_time";
	public static final String ORG_ID = "org_id";
	public static final String ISSUER_USER_ID = "issuer_user_id";
	public static final String ISSUER_DATE = "issuer_date";
	/**
	 * Must equal the column name given in DatabaseHelper's create statement.
	 */
	public static final String ISSUER_ORG_ID = "issuer_org_date";
	public static final String STATE = "state";
	public static final String READ_STATUS = "read_status";
	
	public NoticeDao(Context context){
		helper = new DatabaseHelper(context);
	}
	
	/**
	 * 添加消息
	 */
	public int addNotice(Notice notice){
		// read_status and native_id are left out, so the table defaults make the new row unread
		// and SQLite picks its native_id.
		SQLiteDatabase db = helper.getWritableDatabase();
		ContentValues val = new ContentValues();
		val.put(ID, notice.getId());
		val.put(TITLE, notice.getTitle());
		val.put(CONTENT, notice.getContent());
		val.put(NOTICE_TYPE, notice.getNoticeType());
		val.put(START_TIME, notice.getStartTime());
		val.put(END_TIME, notice.getEndTime());
		val.put(CREATE_USER_ID, notice.getCreateUserId());
		val.put(CREATE_USER_NAME, notice.getCreateUserName());
		val.put(RECEIVE_TIME, notice.getReceiveTime());
		val.put(CREATE_DATE, notice.getCreateDate());
		val.put(ORG_ID, notice.getOrgId());
		val.put(ISSUER_USER_ID, notice.getIssuerUserId());
		val.put(ISSUER_DATE, notice.getIssuerDate());
		val.put(ISSUER_ORG_ID, notice.getIssuerOrgId());
		val.put(STATE, notice.getState());
		long identify = db.insert(TAB_NAME, null, val);
		// insert returns -1 on failure, and this method then closes the handle and passes -1 on,
		// which no real native_id can equal because AUTOINCREMENT values start at 1.
		if(identify == -1){
			db.close();
			return -1;
		}
		int maxId = -1;
		// Because native_id is AUTOINCREMENT, the new row's value exceeds every earlier one, so
		// the column maximum is the row just added: with the three seed rows present, the first
		// added notice gets 4 and 4 is returned.
		String maxIdName = "max(" + NATIVE_ID + ")";
		String[] columns = new String[]{maxIdName};
		Cursor cursor = db.query(TAB_NAME, columns, null, null, null, null, null);
		// The aggregate query yields one row, so the loop reads it once.
		while(cursor.moveToNext()){
			maxId = cursor.getInt(cursor.getColumnIndex(maxIdName));
		}
		cursor.close();
		db.close();
		return maxId;
	}
	
	/**
	 * 删除消息
	 * @param nativeId int
	 * @return boolean:true 成功；false 失败
	 */
	public boolean delNotice(int nativeId){
		SQLiteDatabase db = helper.getWritableDatabase();
		int affRows = db.delete(TAB_NAME, NATIVE_ID + "=?", new String[]{String.valueOf(nativeId)});
		db.close();
		// Zero affected rows means no notice had that native_id, so deleting the same id twice
		// returns true and then false.
		if(affRows == 0){
			return false;
		}else{
			return true;
		}
	}
	
	/**
	 * 获取所有消息
	 */
	public List<Notice> getAllNotice(){
		List<Notice> listNotice = new ArrayList<Notice>();
		SQLiteDatabase db = helper.getReadableDatabase();
		String[] columns = new String[]{
					ID, NATIVE_ID, TITLE,NOTICE_TYPE, START_TIME, END_TIME,
					CREATE_USER_ID, CREATE_USER_NAME, CREATE_DATE, ORG_ID,
					ISSUER_USER_ID, ISSUER_DATE, ISSUER_ORG_ID, STATE, CONTENT,
					READ_STATUS, RECEIVE_TIME
				};
		// No selection or order is given, so every row comes back in the order SQLite returns it,
		// and an empty table gives an empty list.
		Cursor cursor = db.query(TAB_NAME, columns, null, null, null, null, null);
		while(cursor.moveToNext()){
			Notice notice = new Notice();
			// Columns are looked up by name, so the order of the columns array does not matter.
			notice.setId(cursor.getLong(cursor.getColumnIndex(ID)));
			notice.setNativeId(cursor.getInt(cursor.getColumnIndex(NATIVE_ID)));
			notice.setTitle(cursor.getString(cursor.getColumnIndex(TITLE)));
			notice.setContent(cursor.getString(cursor.getColumnIndex(CONTENT)));
			notice.setNoticeType(cursor.getInt(cursor.getColumnIndex(NOTICE_TYPE)));
			notice.setStartTime(cursor.getLong(cursor.getColumnIndex(START_TIME)));
			notice.setEndTime(cursor.getLong(cursor.getColumnIndex(END_TIME)));
			notice.setCreateUserId(cursor.getLong(cursor.getColumnIndex(CREATE_USER_ID)));
			notice.setCreateUserName(cursor.getString(cursor.getColumnIndex(CREATE_USER_NAME)));
			notice.setCreateDate(cursor.getLong(cursor.getColumnIndex(CREATE_DATE)));
			notice.setOrgId(cursor.getString(cursor.getColumnIndex(ORG_ID)));
			notice.setIssuerUserId(cursor.getLong(cursor.getColumnIndex(ISSUER_USER_ID)));
			notice.setIssuerDate(cursor.getLong(cursor.getColumnIndex(ISSUER_DATE)));
			notice.setIssuerOrgId(cursor.getString(cursor.getColumnIndex(ISSUER_ORG_ID)));
			notice.setState(cursor.getInt(cursor.getColumnIndex(STATE)));
			notice.setReadStatus(cursor.getInt(cursor.getColumnIndex(READ_STATUS)));
			notice.setReceiveTime(cursor.getLong(cursor.getColumnIndex(RECEIVE_TIME)));
			listNotice.add(notice);
		}
		cursor.close();
		db.close();
		return listNotice;
	}
	
	/**
	 * 获取未读消息条数
	 */
	public int getUnReadCount(){
		int count = 0;
		SQLiteDatabase db = helper.getReadableDatabase();
		String countCol = "count(" + NATIVE_ID + ")";
		String[] columns = new String[]{countCol};
		// Counts rows whose read_status is 0, which includes every added or seeded row not yet
		// marked read.
		Cursor cursor = db.query(TAB_NAME, 
				columns, 
				READ_STATUS + "=?", 
				new String[]{"0"}, 
				null, null, null);
		while(cursor.moveToNext()){
			count = cursor.getInt(cursor.getColumnIndex(countCol));
		}
		cursor.close();
		db.close();
		return count;
	}
	
	/**
	 * 设置消息已读
	 */
	public void setNotice2Read(Notice notice){
		SQLiteDatabase db = helper.getWritableDatabase();
		ContentValues val = new ContentValues();
		val.put(READ_STATUS, 1);
		// Matches on native_id, so the Notice must carry the value read from this table; an
		// unmatched id updates nothing and reports no error.
		db.update(TAB_NAME, val, NATIVE_ID + "=?", new String[]{String.valueOf(notice.getNativeId())});
		db.close();
	}
	
}
