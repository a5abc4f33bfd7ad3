/*
 * Lazily created singleton holding a concurrent map from generated session keys to the millisecond
 * time each was stored, plus static clock helpers; getInstance's double-checked lock on the
 * volatile field makes the constructor run once.
 */
package com.welrarix.conmon.util;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 公共工具类
 */
public class PublicUtil {

    private static volatile PublicUtil publicUtil;
    
    private static ConcurrentHashMap SessionHashMap = null;//存入loginName+clientAddress+uuid 存入服务器访问时间
    
    /**
     * 返回PublicUtil实例
     *
     * @return 返回PublicUtil实例。
     */
    public static PublicUtil getInstance() {
        if (publicUtil == null)
            synchronized (PublicUtil.class) {
                if (publicUtil == null){
                    publicUtil = new PublicUtil();
                }
            }
        return publicUtil;
    }

    /*
     * 构建函数
     */
    private PublicUtil() {
    	SessionHashMap = new ConcurrentHashMap();
    }

    public void putSession(String userId, String clientIP){
    	String toke4Key = "";
    	if(clientIP == null){
    		clientIP = "";
    	}
    	// The fresh random UUID makes every key distinct, even for repeated calls with the same
    	// user and IP.
    	toke4Key = userId + clientIP + (UUID.randomUUID()).toString();
    	SessionHashMap.put(toke4Key, PublicUtil.getTime());
    }

    public static long getTime(){
		return System.currentTimeMillis();
	}

    public static boolean checkTime(long time,int minute){
		long currentime = System.currentTimeMillis();;
		long timecai = currentime-time;
		// Example: minute = 5 gives 300000 ms, so an elapsed 300000 still returns true and only a
		// longer gap returns false.
		if(timecai>minute*60*1000){
			return false;
		}
		else{
			return true;
		}
	}

}
