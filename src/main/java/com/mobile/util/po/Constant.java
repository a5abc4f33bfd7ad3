/*
 * Holds user-facing error and prompt strings for network, server, timeout and image upload
 * failures, plus one process-wide dictionary map that callers replace through the static setter.
 */
package com.mobile.util.po;

import java.util.HashMap;

/**
 * @Description : 定义常用常量
 */
public class Constant {
	// 字典表集合
	private static HashMap dictMap;		

	
	/** 服务器异常 */
	public static final String SERVER_ERR="服务器异常";
	/** 网络异常 */
	public static final String NET_ERR="网络异常";
	/** 连接超时 */
	public static final String CONNETION_TIME_OUT = "连接超时";
	/** 无网络 */
	public static final String PROMPT_NO_NETWORK = "无网络，请先打开网络";
	/** 网络异常 */
	public static final String PROMPT_NET_ERR = "获取数据过程中发生错误，请稍后重试";
	/** 连接超时 */
	public static final String PROMPT_CONNETION_TIME_OUT = "获取数据超时，请稍后重试！";
	/** 服务器连接失败*/
	public static final String PROMPT_SERVER_ERR="服务器连接失败，请稍后重试";
	/** 上传图片失败*/
	public static final String PROMPT_UPPIC_ERR="上传图片失败,请稍后重试";

	/**
	 * Returns null until setDictMap is first called, and hands back the stored map itself, so any
	 * change made through it is seen by every reader.
	 */
	public static HashMap getDictMap() {
		return dictMap;
	}

	public static void setDictMap(HashMap dictMap) {
		Constant.dictMap = dictMap;
	}


}
