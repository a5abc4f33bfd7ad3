/*
 * Records in Share storage whether the app has been left, when, and one gesture password per user
 * id. setLeave sets the leave flag and stamps the current time; setUseNow clears only the flag and
 * keeps the old time; setExited sets the flag with time 0. getLeaveTime therefore returns 0 both
 * after an exit and when no time was ever stored.
 */
package com.welrarix.android.app.base.utils.gesturelock;

import android.text.TextUtils;

import com.welrarix.android.app.base.utils.share.Share;

/**
 * 手势锁工具类
 */
public class GestureLockUtil {

    /**
     * 当前状态已经离开了应用使用或结束掉了当前应用
     */
    public static void setLeave() {
        Share.putBoolean("boco_isLeave", true);
        Share.putLong("boco_leaveTime", System.currentTimeMillis());
    }

    /**
     * 判断当前应用是否已经离开
     */
    public static boolean isLeaved() {
        return Share.getBoolean("boco_isLeave", false);
    }

    /**
     * 设置正在使用
     */
    public static void setUseNow() {
        Share.putBoolean("boco_isLeave", false);
    }

    public static void setExited() {
        Share.putBoolean("boco_isLeave", true);
        Share.putLong("boco_leaveTime", 0);
    }

    public static long getLeaveTime() {
        return Share.getLong("boco_leaveTime", 0);
    }

    /**
     * 设置手势密码的口令
     */
    public static void setGesture(String userID, String password) {
        // Each user's password lives under the prefix joined with the user id, and removeGesture
        // and getGesturePattern build the same key.
        Share.putString("boco_gp__" + userID, password);
    }

    /**
     * 移除手势密码的口令
     */
    public static void removeGesture(String userID) {
        Share.remove("boco_gp__" + userID);
    }

    /**
     * 获取手势密码的口令
     *
     * @param userID
     * @return 为空时,表示当前手势密码的口令已被清除,或当前用户未设置口令
     */
    public static String getGesturePattern(String userID) {
        String p = Share.getString("boco_gp__" + userID);
        // A stored empty string and an absent key are treated alike and both give null.
        if (TextUtils.isEmpty(p)) {
            return null;
        } else {
            return p;
        }
    }
}
