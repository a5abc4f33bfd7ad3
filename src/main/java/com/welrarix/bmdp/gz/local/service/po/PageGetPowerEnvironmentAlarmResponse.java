/*
 * Paged alarm response: PageCommonResponse supplies the paging fields and this list holds one page
 * of AlarmInfo records.
 */
package com.welrarix.bmdp.gz.local.service.po;

import java.io.Serializable;
import java.util.List;

/**
 * 分页查询电力专线机房环境告警信息接口输出
 */
public class PageGetPowerEnvironmentAlarmResponse extends PageCommonResponse implements Serializable{
	
	/**
	 * With no import, AlarmInfo resolves to the type in this package, not the pojo class of the
	 * same name.
	 */
	private List<AlarmInfo> outputCollectionList; //告警信息集合

	/**
	 * 获得告警信息集合对象
	 * @return
	 */
	public List<AlarmInfo> getOutputCollectionList() {
		return outputCollectionList;
	}

	/**
	 * 设置告警信息集合对象
	 * @param outputCollectionList
	 */
	public void setOutputCollectionList(List<AlarmInfo> outputCollectionList) {
		this.outputCollectionList = outputCollectionList;
	}

	
	
}
