/*
 * Indicator report response: column headers, per-key lists of column values and a maximum time, on
 * top of CommMsgResponse.
 */
package com.welrarix.bmdp.heilongjiangjiakuan.pojo;

import com.welrarix.bmdp.domain.app.CommMsgResponse;

import java.util.List;
import java.util.Map;

public class IndicatorResponse extends CommMsgResponse {
	
	private  List<ColName> reportColName;
	
	
	/**
	 * The getter hands back the stored map itself, so callers that modify it change this response.
	 */
	private  Map<String, List<ColValue>> reportColValue;
	
    private  String maxTime;

	public List<ColName> getReportColName() {
		return reportColName;
	}

	public void setReportColName(List<ColName> reportColName) {
		this.reportColName = reportColName;
	}

	public Map<String, List<ColValue>> getReportColValue() {
		return reportColValue;
	}

	public void setReportColValue(Map<String, List<ColValue>> reportColValue) {
		this.reportColValue = reportColValue;
	}

	public String getMaxTime() {
		return maxTime;
	}

	public void setMaxTime(String maxTime) {
		this.maxTime = maxTime;
	}
	
}
