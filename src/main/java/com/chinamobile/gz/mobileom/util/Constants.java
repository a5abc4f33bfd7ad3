/*
 * Holds the fixed Chinese prompt strings shown to users when the network is absent, slow or
 * failing, when the server errs, or when an image upload fails.
 */
package com.chinamobile.gz.mobileom.util;

public class Constants {

	/** 网络异常、服务器异常 等 提示语 **/
	public static final String SERVER_ERR = "服务器异常";
	public static final String PROMPT_SERVER_ERR = "服务器连接失败，请稍后重试";
	public static final String PROMPT_CONNETION_TIME_OUT = "当前网速较慢，请稍后重试！";
	public static final String PROMPT_NO_NETWORK = "无网络，请先打开网络";
	public static final String CONNETION_TIME_OUT = "连接超时";
	public static final String PROMPT_NET_ERR = "获取数据过程中发生错误，请稍后重试";
	public static final String NET_ERR = "网络异常，请检查网络";
	/** 上传图片失败情况下提示语 **/
	public static final String PROMPT_UPPIC_ERR = "上传图片失败,请稍后重试";
}
