/*
 * Holds one selected core indicator entry: order id, indicator id, indicator name and selection
 * type, sent in lists by the core-indicator modify request.
 */
package com.welrarix.bmdp.indicator.pojo;

import com.welrarix.bmdp.core.pojo.common.BaseBo;

import java.io.Serializable;

/**
 * @Tittle: LSelectIndi 
 */
public class LSelectIndi extends BaseBo implements Serializable{
	
    /**排序id
     * 
     */
    private String selOrderid;
    /**指标id
     * 
     */
    private String indicatorId;
    /**指标id名称
     * 
     */
    private String indicatorIdName;
    /**指标类型0:分公司指标,1:核心指标
     * 
     */
    private String selType;
	/**
	 * The order id is a string, so its sort order is textual unless the caller parses it.
	 */
	public String getSelOrderid() {
		return selOrderid;
	}
	public void setSelOrderid(String selOrderid) {
		this.selOrderid = selOrderid;
	}
	public String getIndicatorId() {
		return indicatorId;
	}
	public void setIndicatorId(String indicatorId) {
		this.indicatorId = indicatorId;
	}
	public String getIndicatorIdName() {
		return indicatorIdName;
	}
	public void setIndicatorIdName(String indicatorIdName) {
		this.indicatorIdName = indicatorIdName;
	}
	/**
	 * selType stays null when never set, which matches neither the branch code nor the core code.
	 */
	public String getSelType() {
		return selType;
	}
	public void setSelType(String selType) {
		this.selType = selType;
	}
    
}
