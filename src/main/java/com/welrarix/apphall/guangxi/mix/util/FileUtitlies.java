package com.welrarix.apphall.guangxi.mix.util;

import android.os.Environment;

import java.io.File;

/**
 * Where the hall keeps downloaded APK files.
 */
public class FileUtitlies {

	/** The download folder on external storage, created when missing, ending in "/". */
	public static String getDownloadDir() {
		File dir = new File(Environment.getExternalStorageDirectory(), "mobileom/download");
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir.getAbsolutePath() + "/";
	}
}
