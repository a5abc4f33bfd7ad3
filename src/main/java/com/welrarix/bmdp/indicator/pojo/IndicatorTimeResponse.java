/*
 * Carries a time-grain indicator table with the same shape as the region response: ColName
 * headers, RegionColValue rows grouped by key, and maxTime.
 */
package com.welrarix.bmdp.indicator.pojo;

import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;

import java.util.List;
import java.util.Map;

/**
 * @description 时间接口返回对象
 */
public class IndicatorTimeResponse extends CommMsgResponse{


	public List<ColName> getReportColName() {
		return reportColName;
	}

	public void setReportColName(List<ColName> reportColName) {
		this.reportColName = reportColName;
	}

	public Map<String, List<RegionColValue>> getReportColValue() {
		return reportColValue;
	}

	public void setReportColValue(
			Map<String, List<RegionColValue>> reportColValue) {
		this.reportColValue = reportColValue;
	}

	/**
     * 感知指标3级界面表格标题
     */
    private List<ColName> reportColName;
    /**
     * 感知指标3级界面表格内容
     */
    private Map<String, List<RegionColValue>> reportColValue;

	/**
	 * maxTime is free text set by the caller, and nothing here checks it against the eventTime
	 * values in the rows.
	 */
	public String getMaxTime() {
		return maxTime;
	}

	public void setMaxTime(String maxTime) {
		this.maxTime = maxTime;
	}
	private String maxTime;
}
