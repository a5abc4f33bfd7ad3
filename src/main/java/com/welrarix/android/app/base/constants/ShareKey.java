package com.welrarix.android.app.base.constants;

/**
 * Name:ShareKey
 * Deprecated:关于{@link android.content.SharedPreferences}使用的KEY
 *
 */
public interface ShareKey {

    /**
     * 最近一次离开应用的时刻
     */
    String LEAVE_TIME ="boco_leaveTime";

    /**
     * 是否已登录
     */
    String ISLOGED ="boco_isLoged";

    /**
     * 是否登录过
     */
    String IS_INSTRUMENTED ="boco_isInstrued";
    /**
     * 用于判断是否支持指纹的KEY
     */
    String IS_FP_SUPPORT ="boco_isFPSupport";
    /**
     * 是否处于离开应用的状态
     */
    String IS_LEAVE ="boco_isLeave";

    // 保存用户ID的key
    String USERID ="boco_userId";
    /**
     * 用户是否开启了指纹验证功能
     */
    public static final String IS_FP_ENABLED = "boco_isFpAllowed_";

    /**
     * 9宫格图案存值KEY
     */
    public static final String GESTURE_PATTERN = "boco_gp_";

    /**
     * 9宫格是否启用
     */
    public static final String IS_9LOCK_ENABLED = "boco_is9lockEnabled_";

    /**
     * 9宫格已解锁次数
     */
    String UNLOCKTIMES = "boco_ultimes_";

    /**
     * 解锁状态，是否锁屏
     */
    String LOCK_STATUS = "boco_lockstatus_";
}
