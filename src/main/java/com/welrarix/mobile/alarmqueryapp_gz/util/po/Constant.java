/*
 * Gathers user-facing Chinese message strings for timeouts, network errors, server errors and a
 * failed image upload, plus one static dictionary map shared across the app.
 */
package com.welrarix.mobile.alarmqueryapp_gz.util.po;

import java.util.HashMap;

public class Constant {
    public static final String CONNETION_TIME_OUT = "连接超时";
    public static final String NET_ERR = "网络异常";
    public static final String SERVER_ERR = "服务器异常";

    public static final String PROMPT_CONNETION_TIME_OUT = "获取数据超时，请稍后重试！";
    public static final String PROMPT_NET_ERR = "获取数据过程中发生错误，请稍后重试";
    public static final String PROMPT_NO_NETWORK = "无网络，请先打开网络";
    public static final String PROMPT_SERVER_ERR = "服务器连接失败，请稍后重试";
    public static final String PROMPT_UPPIC_ERR = "上传图片失败,请稍后重试";
    /**
     * Null until setDictMap is called; the getter returns the very map that was stored.
     */
    private static HashMap dictMap;

    public static HashMap getDictMap() {
        return dictMap;
    }

    public static void setDictMap(HashMap dictMap) {
        Constant.dictMap = dictMap;
    }

}
