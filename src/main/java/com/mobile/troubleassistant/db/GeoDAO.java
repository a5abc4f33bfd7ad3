/*
 * Stores and reads rows of the MOBILE_CITY table, mapping StationEntryListInfo's Reserved1–4 to
 * CITY_NAME, CITY_ID, CONTORL_NAME and CONTORL_ID. Each method creates its own DatabaseUtility,
 * opens it, runs its SQL and closes it, so no connection is held between calls. Inserts run in one
 * transaction. queryCity returns distinct city pairs, and queryControl returns the distinct
 * CONTORL pairs for one CITY_ID. delGeoCell empties the table, and isTable checks sqlite_master
 * for it.
 */
package com.mobile.troubleassistant.db;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.welrarix.bmdp.stationentry.service.po.StationEntryListInfo;

import java.util.ArrayList;

/**
 * 插入，删除，查询地址等信息的类
 */
public class GeoDAO {

	/**
	 * 地市区域信息批量插入
	 * 
	 */
	public static void inserStationEntryInfo(Context context,ArrayList<StationEntryListInfo> mGeoCells) {
		DatabaseUtility databaseUtility = new DatabaseUtility(context);
		databaseUtility.open();
		databaseUtility.beginTransaction();
		// An empty list still opens and commits an empty transaction.
		for (final StationEntryListInfo mGeoCell : mGeoCells) {
			String sql = "insert into MOBILE_CITY (CITY_NAME,CITY_ID,CONTORL_NAME,CONTORL_ID)";
			sql += " values(?,?,?,?)";
			Object[] args = { String.valueOf(mGeoCell.getReserved1()), String.valueOf(mGeoCell.getReserved2()),
					String.valueOf(mGeoCell.getReserved3()), String.valueOf(mGeoCell.getReserved4()) };
			// Each row's failure is caught and logged, so the bad row is skipped while the
			// transaction is still marked successful and the other rows commit.
			try {
				databaseUtility.executeSQL(sql, args);
			} catch (Exception e) {
				e.printStackTrace();
				Log.i("", "------------------->ex"+e.getMessage());
			}
		}
		databaseUtility.setTransactionSuccessful();
		databaseUtility.endTransaction();
		databaseUtility.close();
	}	
	
	/**
	 * 查询地市
	 * 
	 */	
	public static ArrayList<StationEntryListInfo> queryCity(Context context){
		ArrayList<StationEntryListInfo> mList = new ArrayList<StationEntryListInfo>();
		DatabaseUtility databaseUtility = new DatabaseUtility(context);
		databaseUtility.open();
		// DISTINCT returns each city name/id pair once, even when several rows repeat the same
		// city.
		String sql1 = "select DISTINCT CITY_NAME,CITY_ID from MOBILE_CITY";
		Cursor cursor = databaseUtility.select(sql1);
		 while (cursor.moveToNext()) {
		String city_name = cursor.getString(cursor.getColumnIndex("CITY_NAME"));
		String city_id = cursor.getString(cursor.getColumnIndex("CITY_ID"));
		StationEntryListInfo stationEntryListInfo = new StationEntryListInfo();
		// Only Reserved1 and Reserved2 are filled; the other fields of each result stay unset.
		stationEntryListInfo.setReserved1(city_name);
		stationEntryListInfo.setReserved2(city_id);
		mList.add(stationEntryListInfo);
		 }
		 cursor.close();
		 databaseUtility.close();
		 return mList;
	}
	
	
	/**
	 * 查询区域
	 * 
	 */	
	public static ArrayList<StationEntryListInfo> queryControl(Context context,String city_id){
		ArrayList<StationEntryListInfo> mList = new ArrayList<StationEntryListInfo>();
		DatabaseUtility databaseUtility = new DatabaseUtility(context);
		databaseUtility.open();
		String sql1 = "select DISTINCT CONTORL_NAME,CONTORL_ID from MOBILE_CITY where CITY_ID=?";
		// The city id is bound as a parameter; a null city_id becomes the text "null" through
		// String.valueOf.
		Cursor cursor = databaseUtility.select(sql1, new String[] { String.valueOf(city_id) });
		while (cursor.moveToNext()) {
		String control_name = cursor.getString(cursor.getColumnIndex("CONTORL_NAME"));
		String control_id = cursor.getString(cursor.getColumnIndex("CONTORL_ID"));
		StationEntryListInfo stationEntryListInfo = new StationEntryListInfo();
		// Results fill Reserved3 and Reserved4, the same fields the insert reads CONTORL values
		// from.
		stationEntryListInfo.setReserved3(control_name);
		stationEntryListInfo.setReserved4(control_id);
		mList.add(stationEntryListInfo);
		}
		 cursor.close();
		 databaseUtility.close();
		 return mList;
	}	
	/**
	 * 删除城市信息
	 * 
	 */	
	public static void delGeoCell(Context context) {
		DatabaseUtility databaseUtility = new DatabaseUtility(context);
		databaseUtility.open();
		String sql = "delete from MOBILE_CITY";
		// Removes every row but keeps the table itself.
		databaseUtility.executeSQL(sql);
		databaseUtility.close();
	}
	
	/**
	 * 查询表MOBILE_CITY是否存在
	 */
	
	public static boolean isTable(Context context){
		DatabaseUtility databaseUtility = new DatabaseUtility(context);
		databaseUtility.open();
		String sql = "select name from sqlite_master where type='table' and name='MOBILE_CITY'";
		Cursor myCursor = databaseUtility.select(sql);
		// moveToFirst is true only when sqlite_master has a table named exactly MOBILE_CITY.
		boolean exists = myCursor.moveToFirst();
		myCursor.close();
		databaseUtility.close();
		return exists;
	}
	


}
