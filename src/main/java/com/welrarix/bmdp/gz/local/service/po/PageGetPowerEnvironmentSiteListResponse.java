/*
 * Paged response for machine-room environment data, adding one page of PowerEnvironmentSiteInfo
 * records to the paging fields of PageCommonResponse.
 */
package com.welrarix.bmdp.gz.local.service.po;

import java.io.Serializable;
import java.util.List;

/**
 * 分页查询电力专线机房环境数据信息接口输出
 */
public class PageGetPowerEnvironmentSiteListResponse extends PageCommonResponse implements Serializable{
	
	/**
	 * The getter returns the same list the setter received, so outside changes to that list show
	 * through here.
	 */
	private List<PowerEnvironmentSiteInfo> outputCollectionList;

	/**
	 * 获得电力专线机房环境信息集合
	 * @return
	 */
	public List<PowerEnvironmentSiteInfo> getOutputCollectionList() {
		return outputCollectionList;
	}

	/**
	 * 设置电力专线机房环境信息集合
	 * @param outputCollectionList
	 */
	public void setOutputCollectionList(
			List<PowerEnvironmentSiteInfo> outputCollectionList) {
		this.outputCollectionList = outputCollectionList;
	}
	
	
}
