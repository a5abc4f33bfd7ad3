/*
 * Wraps the WirelessAlarmInfo list returned by getWirelessAlarmInfoSrv, on top of the
 * CommonResponse fields.
 */
package com.welrarix.bmdp.faultmanage.alarmboard.po;

import com.welrarix.bmdp.faultmanage.base.po.CommonResponse;

import java.io.Serializable;
import java.util.List;

public class WirelessAlarmInfoResponse extends CommonResponse implements Serializable{
	
	/**
	 * Null until setOutputCollectionList is called; the getter returns that reference as is.
	 */
	private List<WirelessAlarmInfo> outputCollectionList;


	public List<WirelessAlarmInfo> getOutputCollectionList() {
		return outputCollectionList;
	}

	public void setOutputCollectionList(List<WirelessAlarmInfo> outputCollectionList) {
		this.outputCollectionList = outputCollectionList;
	}
	
}
