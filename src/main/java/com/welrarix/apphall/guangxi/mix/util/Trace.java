package com.welrarix.apphall.guangxi.mix.util;

import android.util.Log;

/**
 * 调试信息打印
 *
 */
public class Trace {

	/**
	 * 打印信息 TAG 定义
	 */
	private static final String TAG = "AppHall";

	/**
	 * 打印 debug 信息
	 * @param msg 打印的信息
	 */
	public static void d(String msg) {
		// All messages share the AppHall tag, so filter logcat by it.
		Log.d(TAG, msg);
	}
	
	/**
	 * 打印 error 信息
	 * @param msg 打印的信息
	 */
	public static void e(String msg) {
		Log.e(TAG, msg);
	}
	
}
