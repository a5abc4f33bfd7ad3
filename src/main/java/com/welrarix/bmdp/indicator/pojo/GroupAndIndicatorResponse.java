/*
 * Returns first- and second-level indicator groups, per-key maps of column headers and region
 * value rows, and a date description string.
 */
package com.welrarix.bmdp.indicator.pojo;

import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;

import java.util.List;
import java.util.Map;

/**
 * @description 查询指标组和指标接口返回对象(该对象字段只是查询一级和二级指标组)
 */
public class GroupAndIndicatorResponse extends CommMsgResponse {
	/**日期：yyyyMMdd_yyyyMM_yyyyww
	 * 
	 */
	private String desc;

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	/**
	 * The setters store the given list and maps by reference, so a caller that mutates them
	 * afterwards changes what this response returns.
	 */
	public List<IndicatorGroup> getIndGroupList() {
		return indGroupList;
	}

	public void setIndGroupList(List<IndicatorGroup> indGroupList) {
		this.indGroupList = indGroupList;
	}

	public Map<String, List<ColName>> getIndColNameMap() {
		return indColNameMap;
	}

	public void setIndColNameMap(Map<String, List<ColName>> indColNameMap) {
		this.indColNameMap = indColNameMap;
	}

	/**
	 * Values here are lists of RegionColValue rows; they line up with the ColName lists in
	 * indColNameMap only through the keys the caller puts in both maps.
	 */
	public Map<String, List<RegionColValue>> getIndColValueMap() {
		return indColValueMap;
	}

	public void setIndColValueMap(
			Map<String, List<RegionColValue>> indColValueMap) {
		this.indColValueMap = indColValueMap;
	}


	/**
	 * 指标组
	 */
	private List<IndicatorGroup> indGroupList;
    /**
     * 指标组key值
     */
    private Map<String, List<ColName>> indColNameMap;
    /**
     * 指标key值
     */
    private Map<String, List<RegionColValue>> indColValueMap;

}
