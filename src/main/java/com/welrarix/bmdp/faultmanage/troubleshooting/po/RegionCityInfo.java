/*
 * One region or city entry for InitRegionCitySrvResponse, held as three strings: its ID, its
 * display name and a parent ID.
 */
package com.welrarix.bmdp.faultmanage.troubleshooting.po;

import com.welrarix.bmdp.faultmanage.base.po.BaseBo;

import java.io.Serializable;

public class RegionCityInfo extends BaseBo implements Serializable{
	private String regionCityID;
	private String regionCityName;
	/**
	 * Stored as given, with no check that it matches any other entry's regionCityID; null until
	 * set.
	 */
	private String parentID;
	
	public String getRegionCityID() {
		return regionCityID;
	}
	public void setRegionCityID(String regionCityID) {
		this.regionCityID = regionCityID;
	}
	public String getRegionCityName() {
		return regionCityName;
	}
	public void setRegionCityName(String regionCityName) {
		this.regionCityName = regionCityName;
	}
	public String getParentID() {
		return parentID;
	}
	public void setParentID(String parentID) {
		this.parentID = parentID;
	}
	
	
}
