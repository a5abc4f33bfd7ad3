/*
 * Holds one row of app usage statistics for a region and app name, with the counts kept as
 * strings.
 */
package com.welrarix.bmdp.log.pro;

import java.io.Serializable;

/**
 * There is no declared serialVersionUID, so the runtime derives one from the class structure, and
 * adding or removing fields changes it.
 */
public class LogInfos implements Serializable{

	/**
	 * 区域标识
	 */
	private String regionId;
	
	/**
	 * app名称
	 */
	private String appName;
	
	/**
	 * regionName is a separate field from regionId, and neither is derived from the other.
	 */
	private String regionName;
	
	/**
	 * 统计数量
	 */
	private String downloadNum;
	
	/**
	 * 统计数量
	 */
	private String useNum;

	
	public String getRegionId() {
		return regionId;
	}
	public void setRegionId(String regionId) {
		this.regionId = regionId;
	}
	public String getAppName() {
		return appName;
	}
	public void setAppName(String appName) {
		this.appName = appName;
	}
	public String getRegionName() {
		return regionName;
	}
	public void setRegionName(String regionName) {
		this.regionName = regionName;
	}
	public String getDownloadNum() {
		return downloadNum;
	}
	public void setDownloadNum(String downloadNum) {
		this.downloadNum = downloadNum;
	}
	public String getUseNum() {
		return useNum;
	}
	public void setUseNum(String useNum) {
		this.useNum = useNum;
	}
	
	
}
