/*
 * Copies the app's SQLite database file from Config.DB_PATH to copy/db on external storage,
 * creating the directory and the target file first if they are missing. A missing source is only
 * logged. Existing content in the target is replaced, because FileOutputStream truncates it.
 * IOExceptions are printed and then rethrown to the caller.
 */
package com.welrarix.std.mobileom.settings.activity;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.welrarix.std.mobileom.util.po.Config;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CopyData {
    public static void CheckDBFile(Context context) throws IOException {
        try {
            // Config.DB_PATH is joined to the file name with no separator added, so it must end
            // with one.
            File databaseFile = new File(Config.DB_PATH
                    + "data_sqlite3.db");
            // 数据库文件存在时，将其复制到外部存储的copy/db目录
            if (!databaseFile.exists()) {
                Log.i("TAG", "------------>未发现数据库!");
            } else {

                File path = new File(Environment.getExternalStorageDirectory()
                        + "/" + "copy" + "/db");
                if (!path.exists()) {
                    // If the directories can't be created, opening the output stream below throws,
                    // and that IOException is rethrown.
                    path.mkdirs();
                    Log.i("TAG", "------------>创建地址" + path.getPath());
                }
                File file = new File(path, "data_sqlite3.db");
                if (!file.exists()) {
                    file.createNewFile();
                    Log.i("TAG", "------------>创建文件" + file.getPath());
                }

                Log.i("TAG", "--->copy start");

                // The nested try/finally blocks close the output stream before the input stream,
                // even when a read or write fails.
                InputStream is = new FileInputStream(databaseFile);
                try {
                    OutputStream os = new FileOutputStream(file);
                    try {
                        byte[] buffer = new byte[1024];
                        int length;
                        // read returns -1 at the end of the file; a 2500-byte database is copied
                        // as writes of 1024, 1024 and 452 bytes.
                        while ((length = is.read(buffer)) > 0) {
                            os.write(buffer, 0, length);
                        }
                        os.flush();
                    } finally {
                        os.close();
                    }
                } finally {
                    is.close();
                }

                Log.i("TAG", "--->copy ok");
            }
        } catch (IOException ex) {
            ex.printStackTrace();
            throw ex;
        }
    }
}
