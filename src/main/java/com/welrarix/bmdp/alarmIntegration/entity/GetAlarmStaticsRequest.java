/*
 * Request for alarm statistics narrowed by a 2G/4G type string, a wireless flag and a region id.
 */
package com.welrarix.bmdp.alarmIntegration.entity;

import com.welrarix.bmdp.core.pojo.common.CommMsgRequest;

public class GetAlarmStaticsRequest extends CommMsgRequest {
	/**
	 * 2G 4G
	 */
	private String type;
	/**
	 * 2:无线 1:非无线
	 */
	private int wireLess;
	/**
	 * 市
	 */
	private String regionId;
	
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * wireLess is an int that defaults to 0, so a flag that is never set sends a value outside the
	 * documented 1 and 2.
	 */
	public int getWireLess() {
		return wireLess;
	}

	public void setWireLess(int wireLess) {
		this.wireLess = wireLess;
	}

	public String getRegionId() {
		return regionId;
	}

	public void setRegionId(String regionId) {
		this.regionId = regionId;
	}

}
