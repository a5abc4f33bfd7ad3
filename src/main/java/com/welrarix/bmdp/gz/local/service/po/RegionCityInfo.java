package com.welrarix.bmdp.gz.local.service.po;

import java.io.Serializable;

/**
 * 地市信息定义
 */
public class RegionCityInfo extends BaseBo implements Serializable{

	/**
	 * The IDs are strings, so compare them with equals, not numerically.
	 */
	private String regionCityID; //地市ID
	private String regionCityName; // 地市名称
	/**
	 * Links this city to its upper administrative region by ID. Nothing here checks that the ID
	 * exists.
	 */
	private String parentID; // 上级行政区ID
	
	/**
	 * 获得地市ID
	 * @return
	 */
	public String getRegionCityID() {
		return regionCityID;
	}
	/**
	 * 设置地市ID
	 * @param regionCityID
	 */
	public void setRegionCityID(String regionCityID) {
		this.regionCityID = regionCityID;
	}
	/**
	 * 获得地市名称
	 * @return
	 */
	public String getRegionCityName() {
		return regionCityName;
	}
	/**
	 * 设置地市名称 
	 * @param regionCityName
	 */
	public void setRegionCityName(String regionCityName) {
		this.regionCityName = regionCityName;
	}
	/**
	 * 获得上级行政区ID
	 * @return
	 */
	public String getParentID() {
		return parentID;
	}
	/**
	 * 设置上级行政区ID
	 * @param parentID
	 */
	public void setParentID(String parentID) {
		this.parentID = parentID;
	}
	
	
	
}
