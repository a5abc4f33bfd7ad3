/*
 * Finds rows of the local SQLite table mapdata whose longitude and latitude fall inside a box, and
 * returns each row as an array of strings. Rings gets a readable database from DataSQLHelperNoE
 * and keeps it in the db field. It then runs the query, copies each row and closes the cursor.
 * Finally it calls releaseConn, so each call opens and closes its own connection.
 */
package com.welrarix.apphall.guangxi.mix.map;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class DbUtils {

    /**
     * Opens the database on demand in Rings.
     */
    private DataSQLHelperNoE dataSQLHelper;
    /**
     * Set by each Rings call and closed by releaseConn.
     */
    private SQLiteDatabase db;

    // 构造
    public DbUtils(Context context) {
        dataSQLHelper = new DataSQLHelperNoE(context);
    }

    /**
     * Does nothing if Rings has never run. Rings calls it itself after reading.
     */
    public void releaseConn() {
        if (db != null) {
            db.close();
        }
    }

    /**
     * 获取周围基站数据
     */
    public List<String[]> Rings(String longitudeMin, String longitudeMax, String latitudeMin, String latitudeMax) {
        // Stored in the field so that releaseConn can close it.
        db = dataSQLHelper.getReadableDatabase();

        // int_id, longitude, latitude, name, chname, systype, rings
        Cursor cursor = db.rawQuery(
                "select int_id, longitude,latitude,name,chname,systype,rings from mapdata where longitude<"
                        + longitudeMax + " and longitude>" + longitudeMin + " and latitude<" + latitudeMax
                        + " and latitude>" + latitudeMin, null);

        // The bounds are strict, so a point lying exactly on a min or max value is left out. Each
        // array holds six values in this order: int_id, longitude, latitude, name, systype, rings.
        List<String[]> result = new ArrayList<String[]>();
        while (cursor.moveToNext()) {
            String[] kk = {
                    cursor.getString(cursor.getColumnIndex("int_id")),
                    cursor.getString(cursor.getColumnIndex("longitude")),
                    cursor.getString(cursor.getColumnIndex("latitude")),
                    cursor.getString(cursor.getColumnIndex("name")),
                    cursor.getString(cursor.getColumnIndex("systype")),
                    cursor.getString(cursor.getColumnIndex("rings"))
            };
            result.add(kk);
        }
        cursor.close();
        releaseConn();
        return result;
    }
}
