package com.mobile.troubleassistant.activity.util;

import android.os.Environment;

import java.io.File;

/**
 * Storage helpers for the trouble assistant's files (FileManager, image cache).
 */
public class CommonUtil {

	/** Whether external storage is mounted and writable. */
	public static boolean hasSDCard() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/** Root of the app's files, ending in "/": the SD card when there is one, else the data folder. */
	public static String getRootFilePath() {
		File root = hasSDCard() ? Environment.getExternalStorageDirectory() : Environment.getDataDirectory();
		return root.getAbsolutePath() + "/";
	}
}
