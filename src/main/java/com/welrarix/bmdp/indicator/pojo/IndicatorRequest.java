/*
 * Carries the query time, time grain, indicator id, operator id and region id for an indicator
 * query.
 */
package com.welrarix.bmdp.indicator.pojo;

import com.welrarix.bmdp.core.pojo.common.CommMsgRequest;

/**
 * @description 请求对象
 */
public class IndicatorRequest extends CommMsgRequest{
	private String queryTime;
	private String dimTime;
    private String indId;
    private String opUserId;
    private String regionId;
    @Override
    public String getOpUserId() {
    	return opUserId;
	}


	@Override
	public void setOpUserId(String opUserId) {
		this.opUserId = opUserId;
	}
	/**
	 * An unset regionId stays null, and no default region is chosen here.
	 */
	public String getRegionId() {
		return regionId;
	}


	public void setRegionId(String regionId) {
		this.regionId = regionId;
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


	public String getIndId() {
		return indId;
	}


	public void setIndId(String indId) {
		this.indId = indId;
	}


}
