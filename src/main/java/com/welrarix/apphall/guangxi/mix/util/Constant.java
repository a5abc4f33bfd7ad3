/*
 * Shared constants: the local xUtils database name, version and creation flag; the property keys
 * ConfigFile uses to look up two server addresses; app list category codes; error texts and user
 * prompts; storage keys; internal broadcast actions; and a signature flag. CONNETION_TIME_OUT,
 * SERVER_ERR and NET_ERR also serve as match keys: AppUtility compares exception cause messages
 * against the first two and stores the chosen text as the response message.
 */
package com.welrarix.apphall.guangxi.mix.util;

/**
 * KEY_USER_INFO is the Share key AppUtility reads the LoginUserInfo from, and PROMPT_UPDATE_CHECK
 * is the toast it shows whenever it enqueues a download.
 */
public class Constant {
	/**
	 * 数据库为手机上创建数据库
	 */
	public static final int CREATE_DATABASE_FLAG = 0;

	/**
	 * 创建数据库所需的版本号
	 */
	public static final int dbVersion = 2;

	/**
	 * 数据库名称
	 */
	public static final String DATENAME = "xUtils.db";
	
	/**
	 * bmdp服务器地址key值
	 */
	public static final String BMDP_SERVER_JK = "BMDP_SERVER2";

	/**
	 * bmdp服务器地址key值 应用
	 */
	public static final String BMDP_SERVER_APPS = "BMDP_SERVER1";

	/**
	 * 应用推荐
	 */
	public static final int RECOMMEND_APP = 1;
	
	/**
	 * 应用分类
	 */
	public static final int CLASSIFY_APP = 2;
	
	/**
	 * 应用排行
	 */
	public static final int RANKING_APP = 3;

	/**
	 * 工程基本路径
	 */
	public static final String IMAGE_RELATIVEPATH = "bmdp";
	
	/**
	 * 服务器响应超时
	 */
	public static final String CONNETION_TIME_OUT = "连接超时";

	/**
	 * 提示用户 服务器响应超时
	 */
	public static final String PROMPT_CONNETION_TIME_OUT = "获取数据超时，请稍后重试！";

	/**
	 * 服务器异常
	 */
	public static final String SERVER_ERR = "服务器异常";

	/**
	 * 提示用户 服务器异常
	 */
	public static final String PROMPT_SERVER_ERR = "服务器连接失败，请稍后重试";

	/**
	 * 网络异常
	 */
	public static final String NET_ERR = "网络异常";

	/**
	 * 提示用户 网络异常
	 */
	public static final String PROMPT_NET_ERR = "获取数据过程中发生错误，请稍后重试";

	/**
	 * 提示用户 无网络
	 */
	public static final String PROMPT_NO_NETWORK = "无网络，请先打开网络";


	/**
	 * 用户信息
	 */
	public static final String KEY_USER_INFO = "userInfos";

	/**
	 * 该用户未绑定角色
	 */
	public static final String NO_BINDING_ROLE = "该用户未绑定角色";

	/**
	 * 内部广播请求服务器接口加载应用列表
	 */
	public static final String INTENAL_ACTION = "com.welrarix.apphall.guangxi.mix.service.allupdate";
	/**
	 * 内部广播请求服务器接口 未阅读消息
	 */
	public static final String INTENAL_ACTION_BUBBLE = "com.welrarix.apphall.guangxi.mix.service.bubble";

	/**
	 * 提示无可用网络连接,请检查你的网络环境
	 */
	public static final String PROMPT_NO_NETWORK_CHECK = "无可用网络连接,请检查你的网络环境";

	/**
	 * 提示开始下载,请到下载管理中查看
	 */
	public static final String PROMPT_UPDATE_CHECK = "开始下载,请到下载管理中查看";
	
	/**
	 * 内部广播携带对象键值
	 */
	public static final String PUSH_APP_NOTICEVO = "pushAppNoticeVo";
	
	/**
	 * 手机端上登录用户信息
	 */
	public static final String USERINFOMASTER = "UserInfoMaster";
	
	//登陆标志MainActivity类的完整类名
	public static final String MAINACTIVITY_PACKAGE = "com.welrarix.apphall.guangxi.mix.home.MainActivity";
	
	//广西平台签名
	public static final boolean ISIGNATURE = true;
}
