/*
 * Describes one special topic for perception indicators: group id, topic name, two time strings
 * and a map of vendor entries.
 */
package com.welrarix.bmdp.indicator.pojo;

import com.welrarix.bmdp.core.pojo.common.BaseBo;

import java.io.Serializable;
import java.util.Map;

/**
 * @Description 感知指标存储特殊专题bean
 * @Tittle: SpecialTopicInfo 
 */
public class SpecialTopicInfo extends BaseBo implements Serializable {

	/**
     * 专题ID
     */
    private String groupId;
    /**
     * 专题名称
     */
    private String specialTopicName;
    /**
     * 取值时间 YYMMddHHmm
     */
    private String allDimTime;
    /**
     *取值 YYMMddHHmm
     */
    private String dimTime;
    /**
     *厂商 取值 厂商:厂商名称
     */
    private Map<String,String> specialTopicMap;
	/**
	 * allDimTime and dimTime are separate strings in the same time form, and nothing here keeps
	 * them consistent with each other.
	 */
	public String getAllDimTime() {
		return allDimTime;
	}
	public void setAllDimTime(String allDimTime) {
		this.allDimTime = allDimTime;
	}
	public String getDimTime() {
		return dimTime;
	}
	public void setDimTime(String dimTime) {
		this.dimTime = dimTime;
	}
	public String getSpecialTopicName() {
		return specialTopicName;
	}
	public void setSpecialTopicName(String specialTopicName) {
		this.specialTopicName = specialTopicName;
	}
	/**
	 * The map is stored and returned by reference, so edits through the returned map change this
	 * object, and a map that was never set stays null.
	 */
	public Map<String, String> getSpecialTopicMap() {
		return specialTopicMap;
	}
	public void setSpecialTopicMap(Map<String, String> specialTopicMap) {
		this.specialTopicMap = specialTopicMap;
	}
	public String getGroupId() {
		return groupId;
	}
	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}
   

    
}
