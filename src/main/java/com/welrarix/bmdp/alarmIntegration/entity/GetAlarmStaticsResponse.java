package com.welrarix.bmdp.alarmIntegration.entity;

import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;
import com.alibaba.fastjson.annotation.JSONField;

import java.util.HashMap;
import java.util.List;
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

	
	
	@SuppressWarnings("unchecked")
	@Override
	public List<AlarmStatics> getDataList() {
		return (List<AlarmStatics>) super.getDataList();
	}

	/** The wire codec fills dataList through the typed setter below, so the elements decode as AlarmStatics. */
	@Override
	@JSONField(deserialize = false)
	public void setDataList(List dataList) {
		super.setDataList(dataList);
	}

	@JSONField(name = "dataList")
	public void setAlarmStaticsList(List<AlarmStatics> dataList) {
		super.setDataList(dataList);
	}
}
