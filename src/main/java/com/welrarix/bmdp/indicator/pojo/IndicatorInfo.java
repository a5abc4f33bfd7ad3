/*
 * Holds one perception indicator as shown to a user: its group, identity, unit, display flags,
 * current value, year-on-year and period-on-period ratios with their directions, parent indicator,
 * ordering key and times. Every field is a String, including numeric values and coded flags, so
 * callers compare codes as text such as "1" or "-1" and parse values before doing arithmetic. No
 * field depends on another, and each setter stores its argument alone.
 */
package com.welrarix.bmdp.indicator.pojo;

import com.welrarix.bmdp.core.pojo.common.BaseBo;

import java.io.Serializable;

/**
 * @Description 感知指标存储指标bean
 * @Tittle: IndicatorInfo 
 */
public class IndicatorInfo extends BaseBo implements Serializable {

	/**
     * 指标组ID
     */
	private String groupId;
	/**
     * 指标组名称
     */
	private String groupName;
    /**指标id
     * 
     */
    private String indId;
    /**指标名称
     * 
     */
    private String indName;
    /**单位
     * 
     */
    private String indUnit ;
    /**指标显示细粒度，0转化率，1数值，2天，3周，4，月
     * 
     */
    private String indFlag;
    /**指标在前端展示类型,0:先写值,1:先现实图,后显示值
     * 
     */
    private String indViewType;
    /**实际值（1分钟任务）
     * 
     */
    private String curVal;
    /**同比10分钟/日/周/月
     *
     */
    private String synRatio;
    /**环比10分钟/日/周/月
     *
     */
    private String cycleRatio;
    /**一级指标id
     * 
     */
    private String parId;
    /**一级指标名称
     * 
     */
    private String parName;
    /**排序id
     * 
     */
    private String selOrderid;
    /**取值时间
     * 
     */
    private String valTime;
    /**日期
     * 
     */
    private String dimTime;
    /**同期比状态 1,上升 -1，下降 0，持平
     * 
     */
    private String synRatioDir;
    /**环期比状态 1,上升 -1，下降 0，持平
     * 
     */
    private String cycleRatioDir;
    /**时间粒度 1、小时 2、分钟
     * 
     */
    private String lowDimTime;
	/**
	 * selOrderid is text, so ordering by it directly puts "10" before "9"; parse it as a number
	 * when a numeric order is wanted.
	 */
	public String getSelOrderid() {
		return selOrderid;
	}
	public void setSelOrderid(String selOrderid) {
		this.selOrderid = selOrderid;
	}
	public String getGroupId() {
		return groupId;
	}
	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}
	public String getGroupName() {
		return groupName;
	}
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
	public String getIndId() {
		return indId;
	}
	public void setIndId(String indId) {
		this.indId = indId;
	}
	public String getIndName() {
		return indName;
	}
	public void setIndName(String indName) {
		this.indName = indName;
	}
	public String getIndUnit() {
		return indUnit;
	}
	public void setIndUnit(String indUnit) {
		this.indUnit = indUnit;
	}
	public String getIndFlag() {
		return indFlag;
	}
	public void setIndFlag(String indFlag) {
		this.indFlag = indFlag;
	}
	public String getIndViewType() {
		return indViewType;
	}
	public void setIndViewType(String indViewType) {
		this.indViewType = indViewType;
	}
	/**
	 * curVal keeps whatever text the source gave, including an empty string, and no conversion to
	 * the unit in indUnit happens here.
	 */
	public String getCurVal() {
		return curVal;
	}
	public void setCurVal(String curVal) {
		this.curVal = curVal;
	}
	/**
	 * The ratio and its direction are set separately, so a caller that changes synRatio must also
	 * set synRatioDir, since nothing here recomputes the direction.
	 */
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
	public String getValTime() {
		return valTime;
	}
	public void setValTime(String valTime) {
		this.valTime = valTime;
	}
	public String getDimTime() {
		return dimTime;
	}
	public void setDimTime(String dimTime) {
		this.dimTime = dimTime;
	}
	public String getSynRatioDir() {
		return synRatioDir;
	}
	public void setSynRatioDir(String synRatioDir) {
		this.synRatioDir = synRatioDir;
	}
	/**
	 * An unset direction field is null, which matches none of the "1", "0" and "-1" codes, so a
	 * null check has to come before comparing codes.
	 */
	public String getCycleRatioDir() {
		return cycleRatioDir;
	}
	public void setCycleRatioDir(String cycleRatioDir) {
		this.cycleRatioDir = cycleRatioDir;
	}
	public String getLowDimTime() {
		return lowDimTime;
	}
	public void setLowDimTime(String lowDimTime) {
		this.lowDimTime = lowDimTime;
	}
	/**
	 * parId and parName name the first-level indicator above this one, and they are set
	 * independently of groupId and groupName.
	 */
	public String getParId() {
		return parId;
	}
	public void setParId(String parId) {
		this.parId = parId;
	}
	public String getParName() {
		return parName;
	}
	public void setParName(String parName) {
		this.parName = parName;
	}

    
}
