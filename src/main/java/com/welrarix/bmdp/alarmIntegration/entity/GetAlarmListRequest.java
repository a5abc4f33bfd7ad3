/*
 * Request that narrows an alarm list by a 2G or 4G device flag, a region id and a cell id.
 */
package com.welrarix.bmdp.alarmIntegration.entity;

import com.welrarix.bmdp.core.pojo.common.CommMsgRequest;

public class GetAlarmListRequest extends CommMsgRequest{
	/**
	 * 2G或者4G标示
	 */
	private int device;
	
	/**
	 * 市
	 */
	private String regionId;
	/**
	 * 专业 (小区 cell)
	 */
	private String cellId;

	/**
	 * device is a primitive int, so leaving it unset sends 0 rather than an absent value.
	 */
	public int getDevice() {
		return device;
	}
	public void setDevice(int device) {
		this.device = device;
	}
	public String getRegionId() {
		return regionId;
	}
	public void setRegionId(String regionId) {
		this.regionId = regionId;
	}
	public String getCellId() {
		return cellId;
	}
	public void setCellId(String cellId) {
		this.cellId = cellId;
	}
	
	
	
}
