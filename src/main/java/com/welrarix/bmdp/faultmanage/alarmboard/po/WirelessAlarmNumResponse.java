/*
 * Wraps the WirelessAlarmNum rows returned by getWirelessAlarmNumSrv, on top of the CommonResponse
 * fields.
 */
package com.welrarix.bmdp.faultmanage.alarmboard.po;

import com.welrarix.bmdp.faultmanage.base.po.CommonResponse;

import java.io.Serializable;
import java.util.List;

public class WirelessAlarmNumResponse extends CommonResponse implements Serializable{
	
	/**
	 * Null until setOutputCollectionList is called; the getter returns that reference as is.
	 */
	private List<WirelessAlarmNum> outputCollectionList;


	public List<WirelessAlarmNum> getOutputCollectionList() {
		return outputCollectionList;
	}

	public void setOutputCollectionList(List<WirelessAlarmNum> outputCollectionList) {
		this.outputCollectionList = outputCollectionList;
	}
	
}
