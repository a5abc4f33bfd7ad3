/*
 * Keeps one lazily created instance that caches the signed-in user, outside the Android
 * Application lifecycle. Callers obtain it with getApplication2 and must call initContext first,
 * because getUser, getUserinfo and onCreate all read mcontext. onCreate installs the crash
 * handler, loads the user whose id is stored under "userId" in the "userinfo" preferences, and
 * sets the shared isReStarted flag. getUserinfo fills a User from the first matching row of
 * mobile_eoms_user in the local database.
 */
package com.welrarix.std.mobileom.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;

import com.welrarix.std.mobileom.util.po.User;

public class BocoApp2 {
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
	 * Reloads from the "userinfo" preferences only when no user is cached or its id is null or empty. With
	 * no id stored there, the user's id is empty, so a later call looks again.
	 */
	public User getUser() {
		if(null==user || user.getUserId()==null || user.getUserId().equals("")){
			SharedPreferences preferences=mcontext.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
			String userId = preferences.getString("userId", "");
			user=getUserinfo(userId);
		}
		return user;
	}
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
	 * Empty strings are set first, so a missing row or a failed query still returns a non-null
	 * User carrying the given id.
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
				dbUtility=new DatabaseUtility(mcontext);
				dbUtility.open();
				
				// quotes are doubled so the id stays a single SQL literal
				String safeUserId = userId == null ? null : userId.replace("'", "''");
				// For example, the id o'b becomes WHERE userId='o''b'.
				String sql="SELECT * FROM mobile_eoms_user WHERE userId='"+safeUserId+"'";
				System.out.println(sql);
				Log.e("aaaa", sql+"");
				cursor = dbUtility.select(sql);
				// Only the first matching row is read, and any further rows are ignored.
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
			// The finally block runs on success and on a caught exception, so the cursor and
			// database are released either way.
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


	
	
	static BocoApp2 instace;
	Context mcontext;
	/**
	 * The first call creates the instance, and every later call returns that same object with its
	 * cached user and context.
	 */
	public static BocoApp2 getApplication2(){
		if(instace==null){
			instace=new BocoApp2();
		}
		return instace;
	}
	
	/**
	 * Only the first context is kept, and later calls do nothing; storing the application context
	 * means no screen is held by this object.
	 */
	public void initContext(Context context){
		if(mcontext==null){
			mcontext=context.getApplicationContext();
		}
	}
	
	public void onCreate() {
		CrashHandler crashHandler = CrashHandler.getInstance();
		crashHandler.init(mcontext);
		SharedPreferences preferences=mcontext.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
		// This uses a null default, unlike getUser's "", so with no stored id the cached user's id
		// is null and getUser will reload it.
		String userId = preferences.getString("userId", null);
		user= getUserinfo(userId);
		isReStarted=true;
	}

}
