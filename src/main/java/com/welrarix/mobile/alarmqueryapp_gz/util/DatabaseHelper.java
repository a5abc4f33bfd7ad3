/*
 * Opens and lays out the app's local SQLite database through Android's SQLiteOpenHelper.
 * SQLiteOpenHelper calls onCreate the first time the file is opened and onUpgrade when the stored
 * version is lower than DATABASE_VERSION. onCreate builds the MOBILE_DICTIONARY table, a view that
 * joins that table to itself, and the history_ne table. Each uses IF NOT EXISTS, so onUpgrade can
 * call onCreate again on an existing file without error. executeSQLScript can run a
 * semicolon-separated script read from the app's assets against a given database.
 */
package com.welrarix.mobile.alarmqueryapp_gz.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DABABASE_NAME = "data_sqlite3_alarmquery_gx.db";
    /**
     * Raising this number makes the next open call onUpgrade with the stored and the new version.
     */
    private static final int DATABASE_VERSION = 1;
    /**
     * Kept so executeSQLScript can reach the app's assets.
     */
    private Context context;

    public DatabaseHelper(Context context) {
        super(context, DABABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    /**
     * 执行数据库脚本文件
     *
     * @param sqLiteDatabase
     * @param dbname
     */
    private void executeSQLScript(SQLiteDatabase sqLiteDatabase, String dbname) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        int len = 0;
        AssetManager mAssets = context.getAssets();
        // Any exception while reading or executing ends the run quietly, and statements executed
        // before the failure stay applied.
        try {
            InputStream inputStream = mAssets.open(dbname);
            while ((len = inputStream.read(buf)) != -1) {
                outputStream.write(buf, 0, len);
            }
            outputStream.close();
            inputStream.close();
            // The script is cut at each semicolon and each piece is trimmed, and pieces left empty
            // are skipped. For example, "CREATE TABLE t(x);\n" splits into "CREATE TABLE t(x)" and
            // "\n". Only the first runs, with its semicolon put back.
            String[] createScript = outputStream.toString().split(";");
            for (int i = 0; i < createScript.length; i++) {
                String sqlStatement = createScript[i].trim();
                if (sqlStatement.length() > 0) {
                    sqLiteDatabase.execSQL(sqlStatement + ";");
                }
            }
        } catch (IOException e) {
        } catch (Exception e) {
        }
    }

    /**
     * Runs when the database file does not yet exist, and on upgrade. UNIQUE(ne_name, ne_id) on
     * history_ne makes a second insert of the same pair fail.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        String sql="CREATE TABLE IF NOT EXISTS MOBILE_DICTIONARY(ROW INTEGER PRIMARY KEY, TYPE INTEGER, NAME TEXT, VALUE TEXT, MAJOR TEXT, DESCRIBE TEXT, SQ_ID INTEGER, NE_TYPE INTEGER, PROVINCE_ID INTEGER);";
        sqLiteDatabase.execSQL(sql);
        // Pairs each dictionary row of TYPE 700000 with each row of TYPE 500000 whose VALUE equals
        // its NAME. ne_type, city_id and region_id come from the first row, and major and major2
        // from the second.
        sql="Create view IF NOT EXISTS region_ne_type as  select a.name ne_type, a.Describe city_id,a.PROVINCE_ID region_id ,b.major major ,b.ne_type major2 from  MOBILE_DICTIONARY a,MOBILE_DICTIONARY b where  a.type='700000' and b.type='500000' and a.name=b.value";
        sqLiteDatabase.execSQL(sql);

        // 创建历史记录网元表
        sqLiteDatabase.execSQL("create table IF NOT EXISTS history_ne("
                + "_id integer primary key autoincrement,"
                + "ne_name varchar(240)," + "ne_id varchar(240),UNIQUE(ne_name,ne_id));");
    }

    /**
     * Creates what is missing by calling onCreate; existing tables keep their rows.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // The PATH table is dropped with its rows before onCreate runs, and onCreate does not
        // recreate it.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS PATH");
        onCreate(sqLiteDatabase);
    }
}
