/*
 * Reads map areas from the t_map_data table at three levels chosen by region_level: 10000
 * provinces, 10001 regions within a province, 10003 cities within a region. The three Cursor
 * methods return the open cursor and leave the database open, so the caller must close the cursor
 * and then call releaseConn. The three HashMap methods turn each row into a MapArea with name, id,
 * label position and parsed outline, and close both cursor and database themselves. Every method
 * reassigns the shared db field, so releaseConn only closes the database from the most recent
 * call.
 */
package com.chinamobile.gz.mobileom.alarmapp.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.chinamobile.gz.mobileom.alarmapp.entity.MapArea;
import com.welrarix.pathmap.utils.PathParser;

import java.text.ParseException;
import java.util.HashMap;

public class DbUtils {
    private DataSQLHelperNoE dataSQLHelper;
    private SQLiteDatabase db;
    /**
     * One parser instance is reused for every PATH value.
     */
    private  PathParser pathParser;//路径解析器
    public DbUtils(Context context){
        dataSQLHelper= new DataSQLHelperNoE(context);
        pathParser=new PathParser();

    }
   /**
    * Unlike provinceCursorNation, this query does not exclude rows with PROVINCE_ID -1.
    */
   public Cursor provinceCursor(){
       db = dataSQLHelper.getReadableDatabase();
       Cursor cursor = db.rawQuery(
               "select _id, PROVINCE_ID,PROVINCE_NAME from t_map_data where region_level = 10000" ,null);
       return cursor;
   }
    public Cursor regionCursor(int PROVINCE_ID){
        db = dataSQLHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery(
                "select _id, REGION_ID,REGION_NAME from t_map_data where region_level = 10001 and PROVINCE_ID=?",new String[]{String.valueOf(PROVINCE_ID)});
        return cursor;
    }
    public Cursor cityCursor(int REGION_ID){
        db = dataSQLHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery(
                "select _id, CITY_ID,CITY_NAME from t_map_data where region_level = 10003 and REGION_ID=?",new String[]{String.valueOf(REGION_ID)});
        return cursor;
    }
/**
 * Does nothing before the first query, while db is still null.
 */
public void releaseConn(){
    if(db!=null)
    db.close();
}
    /**
     * 获取省(直辖市)
     * @return
     */
    public HashMap<Integer,MapArea> provinceCursorNation(){
        HashMap<Integer,MapArea> mapAreaHashMap=new HashMap<>();
        db = dataSQLHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery(
                "select _id,PATH, PROVINCE_ID,PROVINCE_NAME,TLEFT,TTOP from t_map_data where region_level = 10000 and PROVINCE_ID<>-1" ,null);
        // A repeated PROVINCE_ID overwrites the earlier area, since put replaces the value stored
        // for an existing key.
        while (cursor.moveToNext()) {
            MapArea mapArea=new MapArea();
            mapArea.areaName=cursor.getString(cursor
                    .getColumnIndex("PROVINCE_NAME"));
            mapArea.areaId=cursor.getInt(cursor
                    .getColumnIndex("PROVINCE_ID"));
            mapArea.fontX=cursor.getInt(cursor
                    .getColumnIndex("TLEFT"));
            mapArea.fontY=cursor.getInt(cursor
                    .getColumnIndex("TTOP"));
            String data = cursor.getString(cursor
                    .getColumnIndex("PATH"));
            try {
                // Every "F1 " is removed and each "Z " becomes "Z" before parsing; on
                // ParseException the trace is printed and the area is still added, with path not
                // assigned.
                mapArea.path=pathParser.parsePath(data.replace("F1 ","").replace("Z ","Z"));

            } catch (ParseException e) {
                e.printStackTrace();
            }
            mapAreaHashMap.put(mapArea.areaId,mapArea);
        }
        // The cursor is closed before the database it reads from.
        cursor.close();
        releaseConn();
        return mapAreaHashMap;
    }

    /**
     * 根据省获取地区
     * @param PROVINCE_ID
     * @return
     */
    public HashMap<Integer,MapArea> provinceByregionCursor(int PROVINCE_ID){
           HashMap<Integer,MapArea> mapAreaHashMap=new HashMap<>();
        db = dataSQLHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery(
                "select _id,PATH, REGION_ID,REGION_NAME,TLEFT,TTOP from t_map_data where region_level = 10001 and PROVINCE_ID=?",new String[]{String.valueOf(PROVINCE_ID)});
        while (cursor.moveToNext()) {
               MapArea mapArea=new MapArea();
            mapArea.areaName=cursor.getString(cursor
                    .getColumnIndex("REGION_NAME"));
            mapArea.areaId=cursor.getInt(cursor
                    .getColumnIndex("REGION_ID"));
            mapArea.fontX=cursor.getInt(cursor
                    .getColumnIndex("TLEFT"));
            mapArea.fontY=cursor.getInt(cursor
                    .getColumnIndex("TTOP"));
            String data = cursor.getString(cursor
                    .getColumnIndex("PATH"));
            try {
                mapArea.path=pathParser.parsePath(data.replace("F1 ","").replace("Z ","Z"));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            mapAreaHashMap.put(mapArea.areaId,mapArea);
        }
        cursor.close();
        releaseConn();
        return mapAreaHashMap;
    }

    /**
     * 根据地区获取市级
     * @param REGION_ID
     * @return
     */
    public HashMap<Integer,MapArea> regionAndCityCursor(int REGION_ID){
        HashMap<Integer,MapArea> mapAreaHashMap=new HashMap<>();
        db = dataSQLHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery(
                "select _id,PATH, CITY_ID,CITY_NAME,TLEFT,TTOP from t_map_data where region_level = 10003 and REGION_ID=?",new String[]{String.valueOf(REGION_ID)});
        while (cursor.moveToNext()) {
            MapArea mapArea=new MapArea();
            mapArea.areaName=cursor.getString(cursor
                    .getColumnIndex("CITY_NAME"));
            mapArea.areaId=cursor.getInt(cursor
                    .getColumnIndex("CITY_ID"));
            mapArea.fontX=cursor.getInt(cursor
                    .getColumnIndex("TLEFT"));
            mapArea.fontY=cursor.getInt(cursor
                    .getColumnIndex("TTOP"));
            String data = cursor.getString(cursor
                    .getColumnIndex("PATH"));
            try {
                mapArea.path=pathParser.parsePath(data.replace("F1 ","").replace("Z ","Z"));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            mapAreaHashMap.put(mapArea.areaId,mapArea);
        }
        cursor.close();
        releaseConn();
        return mapAreaHashMap;
    }

    /**
     * Deletes every row whose PROVINCE_NAME matches, at any region_level, and closes this database
     * directly instead of through releaseConn.
     */
    public  void delAlarm(String name){
        db = dataSQLHelper.getReadableDatabase();
        db.execSQL("Delete FROM t_map_data where PROVINCE_NAME=?",new String[]{name});
        db.close();
    }
}
