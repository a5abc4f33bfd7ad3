/*
 * Describes one threshold rule for a KPI: which KPI and network element type it applies to, upper
 * and lower bounds, a meter range, a color, a unit, a level and descriptive text. It is the
 * element type of the threshold list in HighRailwayMapResponse, and all bounds and limits are
 * strings that must be parsed before any comparison.
 */
package com.welrarix.mobile.hightrailway.entity;

import com.welrarix.bmdp.core.IEmptyObject;

import java.io.Serializable;

public class Threshold implements Serializable, IEmptyObject {

	/**
	 * Its accessors keep the underscores, so under the JavaBeans naming rule the property is
	 * threshold_use_remark.
	 */
	private String threshold_use_remark;        //描述	;
	private String  kpiId;						//指标ID	;
	private String  kpiName;					//指标名称	;
	private String  thresholdType;              //阈值类别	;
	private String  thresholdNe;                //指标网元类型	;
	/**
	 * Bounds are text, so as strings "100" sorts before "20"; once parsed, a value of 85 lies
	 * between a down bound of "80" and an up bound of "90".
	 */
	private String  upThreshold;                //上限	;
	private String downThreshold;               //下限	;
	private String color; 						//颜色	;
	/**
	 * The meter range is separate from the bounds, so a meter of 0 to 100 can hold bounds of 80
	 * and 90; nothing here checks that one range contains the other.
	 */
	private String meterMin;                    //仪表最小值	;
	private String meterMax;                    //仪表最大值	;
	private String unit;                         //单位;
	private	String mobileName;                      //面向用户名;
	/**
	 * An int that is 0 until set, unlike the string fields, which are null.
	 */
	private int thresholdLevel;                  //阀值级别;
	private String thresholdDesc;                //阀值描述;
	
	
	public String getKpiId() {
		return kpiId;
	}

	public void setKpiId(String kpiId) {
		this.kpiId = kpiId;
	}

	public String getKpiName() {
		return kpiName;
	}

	public void setKpiName(String kpiName) {
		this.kpiName = kpiName;
	}

	public String getThresholdType() {
		return thresholdType;
	}

	public void setThresholdType(String thresholdType) {
		this.thresholdType = thresholdType;
	}

	public String getThresholdNe() {
		return thresholdNe;
	}

	public void setThresholdNe(String thresholdNe) {
		this.thresholdNe = thresholdNe;
	}

	public String getUpThreshold() {
		return upThreshold;
	}

	public void setUpThreshold(String upThreshold) {
		this.upThreshold = upThreshold;
	}

	public String getDownThreshold() {
		return downThreshold;
	}

	public void setDownThreshold(String downThreshold) {
		this.downThreshold = downThreshold;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getMobileName() {
		return mobileName;
	}

	public void setMobileName(String mobileName) {
		this.mobileName = mobileName;
	}

	public int getThresholdLevel() {
		return thresholdLevel;
	}

	public void setThresholdLevel(int thresholdLevel) {
		this.thresholdLevel = thresholdLevel;
	}

	public String getMeterMin() {
		return meterMin;
	}

	public void setMeterMin(String meterMin) {
		this.meterMin = meterMin;
	}

	public String getMeterMax() {
		return meterMax;
	}

	public void setMeterMax(String meterMax) {
		this.meterMax = meterMax;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getThresholdDesc() {
		return thresholdDesc;
	}

	public void setThresholdDesc(String thresholdDesc) {
		this.thresholdDesc = thresholdDesc;
	}

	public String getThreshold_use_remark() {
		return threshold_use_remark;
	}

	public void setThreshold_use_remark(String threshold_use_remark) {
		this.threshold_use_remark = threshold_use_remark;
	}
}
