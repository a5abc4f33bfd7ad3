package com.welrarix.std.mobileom.util;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.welrarix.android.app.base.utils.share.Share;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.welrarix.std.mobileom.util.po.User;

/**
 * Application subclass. onCreate runs once per process before any activity starts, so the static
 * context and the cached user are set up there.
 */
public class BocoApp  extends Application{
	public static final String CONNETION_TIME_OUT="连接超时";
	public static final String NET_ERR = "网络异常";
	public static final String SERVER_ERR="服务器异常";
	
	public static final String PROMPT_CONNETION_TIME_OUT="获取数据超时，请稍后重试！";
	public static final String PROMPT_NET_ERR="获取数据过程中发生错误，请稍后重试";
	public static final String PROMPT_SERVER_ERR="服务器连接失败，请稍后重试";
	public static final String PROMPT_NO_NETWORK="无网络，请先打开网络";
	public static boolean isReStarted=false;//应用程序是否重新启动
	
	
	public static Bundle bundle=null;

	private static final float HEAP_UTILIZATION = 0.75f;
	private static final int MIN_HEAP_SIZE = 6*1024*1024;
	private User user;
	private static Context context;
	
	/**
	 * Reloads the user from the "userinfo" preferences only when none is cached or its id is null or
	 * empty. Otherwise it returns the cached object.
	 */
	public User getUser_2() {
		if(null==user || user.getUserId() == null || user.getUserId().equals("")){
			SharedPreferences preferences=getSharedPreferences("userinfo", Context.MODE_PRIVATE);
			String userId = preferences.getString("userId", null);
			user=getUserinfo(userId);
		}
		return user;
	}
	/**
	 * Null until onCreate has run.
	 */
	public static Context getAppContext() {
		return context;
	}
	public void setUser(String userId){
		this.user = getUserinfo(userId);
	}
	public void setUser(User user) {
		this.user = user;
	}
	/**
	 * Always returns a User, never null. When no row matches, or on any exception, the id stays as
	 * passed and the name, department id and phone stay blank. Contact and department name are set
	 * only when a row is found.
	 */
	public User getUserinfo(String userId){
		User user=new User();
		user.setUserId(userId);
		user.setDeptId("");
		user.setPhone("");
		user.setUserName("");
		Cursor cursor = null;
		DatabaseUtility dbUtility = null;
		try {
			try {
				dbUtility=new DatabaseUtility(this.getApplicationContext());
				dbUtility.open();
				
				// quotes are doubled so the id stays a single SQL literal
				String safeUserId = userId == null ? null : userId.replace("'", "''");
				String sql="SELECT * FROM mobile_eoms_user WHERE userId='"+safeUserId+"'";
				System.out.println(sql);
				Log.e("aaaa", sql+"");
				cursor = dbUtility.select(sql);
				// Only the first matching row is read, so later rows with the same userId are
				// ignored.
				if(cursor != null && cursor.moveToNext()){
					user.setUserId(userId);
					user.setUserName(cursor.getString(cursor.getColumnIndex("userName")));
					user.setContact(cursor.getString(cursor.getColumnIndex("mobile")));
					user.setDeptName(cursor.getString(cursor.getColumnIndex("deptName")));
					user.setDeptId(cursor.getString(cursor.getColumnIndex("deptId")));
					user.setPhone(cursor.getString(cursor.getColumnIndex("phone")));
				}
				
			} catch (Exception e) {
				e.printStackTrace();
				
			}
		} finally {
			// The cursor is closed before the database it was read from.
			if (cursor != null) {
				cursor.close();
			}
			if (dbUtility != null) {
				dbUtility.closeDb();
				dbUtility.close();
			}
		}
		return user;
	}



	
	@Override
	public void onCreate() {
		super.onCreate();
		CrashHandler crashHandler = CrashHandler.getInstance();
		crashHandler.init(this.getApplicationContext());
		// The screens read Share in field initialisers and the main page caches its indicators
		// through DBFlow, so both are set up before the first screen.
		Share.init(getApplicationContext());
		FlowManager.init(new FlowConfig.Builder(getApplicationContext()).build());
		// The app-hall tiles and lists load their icons through the shared image loader.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
		// getUser_2 reads the same file and key.
		SharedPreferences preferences=getSharedPreferences("userinfo", Context.MODE_PRIVATE);
		String userId = preferences.getString("userId", null);
		user= getUserinfo(userId);
		context = getApplicationContext();
		isReStarted=true;
	}

}
