/*
 * Paged request for machine-room environment alarms, adding a site-name filter to what BaseBo
 * carries.
 */
package com.welrarix.bmdp.gz.local.service.po;

import java.io.Serializable;

/**
 * 分页查询电力专线机房环境告警信息接口输入
 */
public class PageGetPowerEnvironmentAlarmRequest extends BaseBo implements Serializable{

	/**
	 * Stored exactly as given, with no trimming or empty check.
	 */
	private String SiteName;

	/**
	 * 获得采集站点名称
	 * @return
	 */
	public String getSiteName() {
		return SiteName;
	}

	/**
	 * 设置采集站点名称
	 * @param siteName
	 */
	public void setSiteName(String siteName) {
		SiteName = siteName;
	}
	
	
	
}
