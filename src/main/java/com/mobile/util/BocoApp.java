/*
 * Application subclass that registers the CrashHandler at startup and stores the application
 * context in a static field, so getAppContext can serve it from any code. It also holds the
 * user-facing error and prompt texts as constants.
 */
package com.mobile.util;

import android.app.Application;
import android.content.Context;

import com.welrarix.std.mobileom.util.CrashHandler;

/**
 * 全局变量
 */
public class BocoApp extends Application {
	/********************* 异常 **********************/
	public static final String NET_ERR = "网络异常";
	public static final String SERVER_ERR = "服务器异常";
	public static final String CONNETION_TIME_OUT = "连接超时";
	public static final String PROMPT_NO_NETWORK = "无网络，请先打开网络";
	public static final String PROMPT_NET_ERR = "获取数据过程中发生错误，请稍后重试";
	public static final String PROMPT_SERVER_ERR = "服务器连接失败，请稍后重试";
	public static final String PROMPT_CONNETION_TIME_OUT = "获取数据超时，请稍后重试！";

	/*********************** 应用上下文 **************************/
	private static Context context;
	
	/**
	 * 6 * 1024 * 1024 = 6,291,456 bytes.
	 */
	private static final int MIN_HEAP_SIZE = (6 * 1024 * 1024);
	private static final float HEAP_UTILIZATION = 0.75F;
	
		
	@Override
	public void onCreate() {
		super.onCreate();
		CrashHandler crashHandler = CrashHandler.getInstance();    
        // 注册crashHandler
        crashHandler.init(getApplicationContext());
		// getAppContext returns null until this line runs, so callers must run after onCreate.
		context = getApplicationContext();
	}
	

	public static Context getAppContext() {
		return context;
	}
	
}
