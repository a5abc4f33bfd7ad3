/*
 * Holds one region row of the third-level indicator table: region id and name, current value,
 * year-on-year and period-on-period ratios with their directions, and event time.
 */
package com.welrarix.bmdp.indicator.pojo;

import com.welrarix.bmdp.core.pojo.common.BaseBo;

import java.io.Serializable;

/**
 * @description 感知指标3级界面ColValue
 */
public class RegionColValue extends BaseBo implements Serializable{

	/**
     * 区域Id
     */
	private String regionId;
	/**
     * 区域名称
     */
	private String regionName;
	/**
     * 当前值
     */
	private String curVal;
	/**
     * 同比10分钟/日/周/月
     */
	private String synRatio;
	/**
     * 环比10分钟/日/周/月
     */
	private String cycleRatio;
	/**
     * 同期比状态 1,上升 ， 0，持平 ，-1，下降 
     */
    private String synRatioDir;
    /**
     * 环期比状态 1,上升 -1，下降 0，持平
     */
    private String cycleRatioDir;
    /**
     * 时间
     */
    private String eventTime;
    
    
    
    
    
	public String getRegionId() {
		return regionId;
	}
	public void setRegionId(String regionId) {
		this.regionId = regionId;
	}
	public String getRegionName() {
		return regionName;
	}
	public void setRegionName(String regionName) {
		this.regionName = regionName;
	}
	/**
	 * All values are strings as received, so a curVal such as "98.5" must be parsed before it is
	 * compared with a threshold.
	 */
	public String getCurVal() {
		return curVal;
	}
	public void setCurVal(String curVal) {
		this.curVal = curVal;
	}
	public String getSynRatio() {
		return synRatio;
	}
	public void setSynRatio(String synRatio) {
		this.synRatio = synRatio;
	}
	public String getCycleRatio() {
		return cycleRatio;
	}
	public void setCycleRatio(String cycleRatio) {
		this.cycleRatio = cycleRatio;
	}
	/**
	 * Direction codes are kept apart from the ratio text, so a row can hold a ratio whose
	 * direction was never set and reads null.
	 */
	public String getSynRatioDir() {
		return synRatioDir;
	}
	public void setSynRatioDir(String synRatioDir) {
		this.synRatioDir = synRatioDir;
	}
	public String getCycleRatioDir() {
		return cycleRatioDir;
	}
	public void setCycleRatioDir(String cycleRatioDir) {
		this.cycleRatioDir = cycleRatioDir;
	}
	/**
	 * The property is eventTime here but evenTime in ColValue, which matters to name-based JSON or
	 * bean mapping.
	 */
	public String getEventTime() {
		return eventTime;
	}
	public void setEventTime(String eventTime) {
		this.eventTime = eventTime;
	}
    
}
