package com.welrarix.bmdp.alarmIntegration.entity;

import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;

import java.util.HashMap;
import java.util.Map;

public class GetAlarmStaticsResponse extends CommMsgResponse{

	/**
	 * 告警信息
	 */
	private Map<String,GeneralAlarm> dataMap = new HashMap<String, GeneralAlarm>();

	/**
	 * Starts as an empty HashMap, so this is non-null unless setDataMap(null) was called. The
	 * setter stores the map it is given rather than copying it.
	 */
	public Map<String, GeneralAlarm> getDataMap() {
		return dataMap;
	}

	public void setDataMap(Map<String, GeneralAlarm> dataMap) {
		this.dataMap = dataMap;
	}

	
	
}
