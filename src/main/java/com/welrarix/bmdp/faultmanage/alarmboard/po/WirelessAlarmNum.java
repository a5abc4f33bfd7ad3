/*
 * Holds one region's wireless alarm figures as three separate counts named gsm, td and lte; these
 * rows fill the list in WirelessAlarmNumResponse.
 */
package com.welrarix.bmdp.faultmanage.alarmboard.po;

import com.welrarix.bmdp.faultmanage.base.po.BaseBo;

import java.io.Serializable;

public class WirelessAlarmNum extends BaseBo implements Serializable{
	
	/**
	 * The int fields default to 0, so a region whose counts are never set reports zero; regionName
	 * stays null until set.
	 */
	private int regionId;
	private String regionName;
	/**
	 * No total is stored; a caller who needs one sums the three counts, for example 3 + 1 + 2 = 6.
	 */
	private int gsmAlarmNum;
	private int tdAlarmNum;
	private int lteAlarmNum;

	public int getRegionId() {
		return regionId;
	}

	public void setRegionId(int regionId) {
		this.regionId = regionId;
	}

	public String getRegionName() {
		return regionName;
	}

	public void setRegionName(String regionName) {
		this.regionName = regionName;
	}

	public int getGsmAlarmNum() {
		return gsmAlarmNum;
	}

	public void setGsmAlarmNum(int gsmAlarmNum) {
		this.gsmAlarmNum = gsmAlarmNum;
	}

	public int getTdAlarmNum() {
		return tdAlarmNum;
	}

	public void setTdAlarmNum(int tdAlarmNum) {
		this.tdAlarmNum = tdAlarmNum;
	}

	public int getLteAlarmNum() {
		return lteAlarmNum;
	}

	public void setLteAlarmNum(int lteAlarmNum) {
		this.lteAlarmNum = lteAlarmNum;
	}
	
	
	
}
