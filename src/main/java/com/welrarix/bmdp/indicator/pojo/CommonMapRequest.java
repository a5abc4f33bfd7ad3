/*
 * Extends the common request with the area, query time, time grain and indicator id that a map
 * query filters on.
 */
package com.welrarix.bmdp.indicator.pojo;

import com.welrarix.bmdp.core.pojo.common.CommMsgRequest;

/**
 * @description 公共请求参数
 */
public class CommonMapRequest extends CommMsgRequest {

	/**
	 * All four filters are unvalidated strings that start as null, and any one left unset is still
	 * null when the request is read.
	 */
	private String areaId;
	private String queryTime;
	private String dimTime;
	private String indicatorId;

	public String getAreaId() {
		return areaId;
	}

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}

	public String getQueryTime() {
		return queryTime;
	}

	public void setQueryTime(String queryTime) {
		this.queryTime = queryTime;
	}

	public String getDimTime() {
		return dimTime;
	}

	public void setDimTime(String dimTime) {
		this.dimTime = dimTime;
	}

	public String getIndicatorId() {
		return indicatorId;
	}

	public void setIndicatorId(String indicatorId) {
		this.indicatorId = indicatorId;
	}

}
