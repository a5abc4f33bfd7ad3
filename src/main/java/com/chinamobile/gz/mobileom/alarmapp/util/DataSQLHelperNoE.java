package com.chinamobile.gz.mobileom.alarmapp.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens the region map database UnicomDB.sqlite (table t_map_data) in the app's databases folder,
 * the file the alarm screens copy there from the assets. Where that copy is not there yet, the
 * helper copies the asset itself, so the map always reads the shipped data.
 */
public class DataSQLHelperNoE extends SQLiteOpenHelper {
    public static final String DB_NAME = "UnicomDB.sqlite";
    private static final int DB_VERSION = 1;

    public DataSQLHelperNoE(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        File file = context.getDatabasePath(DB_NAME);
        if (!file.exists()) {
            copyAsset(context, DB_NAME, file);
        }
    }

    /** Copies the asset into file (a partial copy is removed); a failure is only printed. */
    public static void copyAsset(Context context, String asset, File file) {
        file.getParentFile().mkdirs();
        InputStream is = null;
        OutputStream os = null;
        try {
            is = context.getAssets().open(asset);
            os = new FileOutputStream(file);
            byte[] buffer = new byte[4096];
            int length;
            while ((length = is.read(buffer)) > 0) {
                os.write(buffer, 0, length);
            }
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
        } finally {
            try {
                if (is != null) is.close();
                if (os != null) os.close();
            } catch (IOException ignored) {
            }
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS t_map_data (_id INTEGER PRIMARY KEY, PROVINCE_ID INTEGER,"
                + " PROVINCE_NAME TEXT, REGION_ID INTEGER, REGION_NAME TEXT, CITY_ID INTEGER, CITY_NAME TEXT,"
                + " region_level INTEGER, PATH TEXT, TLEFT INTEGER, TTOP INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
