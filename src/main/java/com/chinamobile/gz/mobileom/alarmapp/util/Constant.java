/*
 * Holds fixed user-facing messages for network, timeout, server and image-upload failures, plus
 * one process-wide dictionary map kept in a static field.
 */
package com.chinamobile.gz.mobileom.alarmapp.util;

import java.util.HashMap;

public class Constant {
    /**
     * 网络异常
     */
    public static final String NET_ERR = "网络异常";
    /**
     * 服务器异常
     */
    public static final String SERVER_ERR = "服务器异常";
    /**
     * 连接超时
     */
    public static final String CONNETION_TIME_OUT = "连接超时";
    /**
     * 无网络提示
     */
    public static final String PROMPT_NO_NETWORK="无网络，请先打开网络";
    /**
     * 连接超时提示
     */
    public static final String PROMPT_CONNETION_TIME_OUT="获取数据超时，请稍后重试！";
    /**
     * 服务连接异常提示
     */
    public static final String PROMPT_SERVER_ERR="服务器连接失败，请稍后重试";
    /**
     * 获取数据过程中发生错误
     */
    public static final String PROMPT_NET_ERR="获取数据过程中发生错误，请稍后重试";

    /**
     *上传图片失败
     */
    public static final String PROMPT_UPPIC_ERR="上传图片失败,请稍后重试";


    //字典项
    private static HashMap dictMap;

    /**
     * Returns null until setDictMap is called; every caller gets the one stored map object.
     */
    public static HashMap getDictMap() {
        return dictMap;
    }

    public static void setDictMap(HashMap dictMap) {
        Constant.dictMap = dictMap;
    }
}
