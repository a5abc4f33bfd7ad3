/*
 * Carries the context of one app operation to IBmdpAppLogService.saveAppOperationLog: function
 * module, phone OS, app version name, phone model, app name, app id and operation type. All fields
 * are plain strings with matching accessors and no checks, so any field left unset stays null.
 */
package com.welrarix.bmdp.log.pro;

import com.welrarix.bmdp.core.pojo.common.CommMsgRequest;

public class AppOperationLogRequest extends CommMsgRequest{
	/**
	 * 功能模块
	 */
	private String AppFunction;
	
	/**
	 * 手机操作系统
	 */
	private String PhoneSoftware;
	
	/**
	 * 应用版本名称
	 */
	private String  AppVersionName;
	
	/**
	 * 手机型号
	 */
	private String PhoneType;
	
	/**
	 * 用户使用的应用程序
	 */
	private String useAppName;
	
	/**
	 * 手机型号
	 */
	private String modelName;
	
	/**
	 * 应用标识
	 */
	private String appId;
	
	/**
	 * 操作类型
	 */
	private String optType;
	

	public String getAppFunction() {
		return AppFunction;
	}

	public void setAppFunction(String appFunction) {
		AppFunction = appFunction;
	}

	public String getPhoneSoftware() {
		return PhoneSoftware;
	}

	public void setPhoneSoftware(String phoneSoftware) {
		PhoneSoftware = phoneSoftware;
	}

	public String getAppVersionName() {
		return AppVersionName;
	}

	public void setAppVersionName(String appVersionName) {
		AppVersionName = appVersionName;
	}

	public String getPhoneType() {
		return PhoneType;
	}

	public void setPhoneType(String phoneType) {
		PhoneType = phoneType;
	}



	public String getUseAppName() {
		return useAppName;
	}

	public void setUseAppName(String useAppName) {
		this.useAppName = useAppName;
	}

	public String getModelName() {
		return modelName;
	}

	public void setModelName(String modelName) {
		this.modelName = modelName;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getOptType() {
		return optType;
	}

	public void setOptType(String optType) {
		this.optType = optType;
	}

	
	
}
