/*
 * isFastClick reports true within 2000 ms of the last accepted call; only accepted calls reset the
 * shared timestamp.
 */
package com.welrarix.apphall.guangxi.mix.util;

/** 
 * 防止快速点击
 */ 
public class ClickUtils { 
private static long lastClickTime; 
public synchronized static boolean isFastClick() { 
    long time = System.currentTimeMillis(); 
    boolean bl=false; 
    if (time - lastClickTime < 2000) { 
    	bl= true; 
    }else {
    	lastClickTime = time; 
	}
	
    return bl; 
    
} 
}
