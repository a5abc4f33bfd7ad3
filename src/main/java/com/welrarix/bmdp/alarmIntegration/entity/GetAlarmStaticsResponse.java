package com.welrarix.bmdp.alarmIntegration.entity;

import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.util.TypeUtils;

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

	@JSONField(deserialize = false)
	public void setDataMap(Map<String, GeneralAlarm> dataMap) {
		this.dataMap = dataMap;
	}

	/**
	 * The wire codec fills dataMap through this setter. A value with GeneralAlarm's fields (or none)
	 * decodes as GeneralAlarm; any other object is a third level, third-level type -> GeneralAlarm.
	 */
	@JSONField(name = "dataMap")
	@SuppressWarnings("unchecked")
	public void setDataMapJson(Map<String, Object> dataMap) {
		if (dataMap != null) {
			for (Map.Entry<String, Object> e : dataMap.entrySet()) {
				Map<String, Object> v = e.getValue() instanceof Map ? (Map<String, Object>) e.getValue() : null;
				boolean nested = v != null && !v.isEmpty() && !v.containsKey("alarmList") && !v.containsKey("thresholdList");
				e.setValue(TypeUtils.cast(e.getValue(), nested ? new TypeReference<Map<String, GeneralAlarm>>() {
				}.getType() : GeneralAlarm.class, ParserConfig.getGlobalInstance()));
			}
		}
		this.dataMap = (Map) dataMap;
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
