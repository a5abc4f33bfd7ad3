/*
 * Response for a sheet-style view: headList1 is a flat list of TitleInfo headers, headList2 maps a
 * string key to further header lists, and valueMap maps a string key to lists of DataInfo values.
 */
package com.welrarix.bmdp.alarmIntegration.entity;

import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;

import java.util.List;
import java.util.Map;

public class GetExcelListDetailResponse extends CommMsgResponse {
	
	private List<TitleInfo> headList1;
	private Map<String, List<TitleInfo>> headList2;
	public List<TitleInfo> getHeadList1() {
		return headList1;
	}
	public void setHeadList1(List<TitleInfo> headList1) {
		this.headList1 = headList1;
	}
	public Map<String, List<TitleInfo>> getHeadList2() {
		return headList2;
	}
	public void setHeadList2(Map<String, List<TitleInfo>> headList2) {
		this.headList2 = headList2;
	}
	public Map<String, List<DataInfo>> getValueMap() {
		return valueMap;
	}
	public void setValueMap(Map<String, List<DataInfo>> valueMap) {
		this.valueMap = valueMap;
	}
	/**
	 * Declared after its accessors, which Java allows; like both header fields it stays null until
	 * set.
	 */
	private Map<String, List<DataInfo>> valueMap;
}
