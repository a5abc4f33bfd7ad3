/*
 * Stores and reads history_ne rows, each a pair of ne_name and ne_id, through its own
 * DatabaseHelper. Every method opens the database, runs one statement or query and closes it
 * again, so no handle is held between calls.
 */
package com.welrarix.mobile.alarmqueryapp_gz.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class History_neDao {
private DatabaseHelper helper;

	public History_neDao(Context context) {
		this.helper = new DatabaseHelper(context);

	}

	public void  addNe(String ne_name,String ne_id) {
		SQLiteDatabase db = helper.getWritableDatabase();
		try {
			// A pair that is already present breaks the UNIQUE constraint; the exception message
			// is printed and the database is still closed.
			db.execSQL("insert into history_ne(ne_name,ne_id)values(?,?)",
					new Object[] { ne_name,ne_id });
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
		db.close();
	}

	

	public List<Map<String, String>> Nelist(){//返回所以网元集合(列表)

		SQLiteDatabase db = helper.getReadableDatabase();// 只读方式获取数据库
		// The first argument asks for distinct rows, and no ordering is requested.
		Cursor cursor = db.query(true, "history_ne", new String[] { "ne_name","ne_id"}, null, null, null,
				null, null, null);// 查询所有历史网元（去重）
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		while (cursor.moveToNext()) {
			Map<String, String> map = new HashMap<String, String>();
			
			map.put("ne_name", cursor.getString(cursor.getColumnIndex("ne_name")));
			map.put("ne_id", cursor.getString(cursor.getColumnIndex("ne_id")));
			list.add(map);
		}
		cursor.close();
		db.close();
		return list;

	}
	public void delete(){// 删除最早的一条记录
		SQLiteDatabase db = helper.getReadableDatabase();
		// Removes the row with the smallest _id, which is the earliest insert because _id
		// autoincrements. On an empty table min() is NULL and nothing is deleted.
		String sql="delete from history_ne where _id in(select min(_id)from history_ne )";
		db.execSQL(sql);
		db.close();
		
	}
	
	public int count(){//所以网元计数
		int count=0;
		SQLiteDatabase db = helper.getReadableDatabase();// 只读方式获取数据库(如果数据库存在)
		String sql="select count(*) number from history_ne";
		Cursor cursor = db.rawQuery(sql,null);
		// count(*) yields exactly one row, so the loop sets count once; an empty table gives 0.
		while(cursor.moveToNext()){
			count=cursor.getInt(cursor.getColumnIndex("number"));
		}
		cursor.close();
		db.close();
		return count;
	}
	
}
