/*
 * Holds fixed prompt strings for network, server, timeout and session errors, plus a user and a
 * dictionary map kept in static fields. getInstance lazily creates one Constant under a lock.
 * getUser and setUser are instance methods that act on the static user, so every instance sees the
 * same value.
 */
package com.chinamobile.gz.mobileom.wos.po;

import com.blankj.utilcode.utils.AppUtils;
import com.welrarix.std.mobileom.util.po.User;

import java.util.HashMap;

public class Constant {

    public static final String NET_ERR = "网络异常";
    public static final String SERVER_ERR = "服务器异常";
    public static final String CONNETION_TIME_OUT = "连接超时";
    //提示信息
    public static final String PROMPT_NET_ERR = "获取数据过程中发生错误，请稍后重试";
    public static final String PROMPT_SERVER_ERR = "服务器连接失败，请稍后重试";
    public static final String PROMPT_CONNETION_TIME_OUT = "获取数据超时，请稍后重试！";
    public static final String PROMPT_NO_NETWORK = "无网络，请先打开网络";

    public static final String LOGIN_SESSION_INVALID = "无效的服务会话";
    public static final String LOGIN_SESSION_INVALIDTWO = "无效的会话";
    public static final String LOGIN_VERIFY_ERROR = "无效的输入参数";

    /**
     * Volatile so a thread that reads a non-null value without taking the lock sees a fully built
     * instance.
     */
    private static volatile Constant constant = null;
    private static User user = null;
    /**
     * Raw map that stays null until setDictMap is called.
     */
    private static HashMap dictMap=null;

    public static Constant getInstance() {
        if (constant == null) {
            synchronized (AppUtils.class) {
                if (constant == null) {
                    constant = new Constant();
                }
            }
        }
        return constant;
    }

    public static HashMap getDictMap() {
        return dictMap;
    }

    public static void setDictMap(HashMap dictMap) {
        Constant.dictMap = dictMap;
    }



    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        Constant.user = user;
    }
}
