/*
 * Wraps the WlanAlarmInfo list returned by getWlanAlarmInfoSrv, on top of the CommonResponse
 * fields.
 */
package com.welrarix.bmdp.faultmanage.alarmboard.po;

import com.welrarix.bmdp.faultmanage.base.po.CommonResponse;

import java.io.Serializable;
import java.util.List;

public class WlanAlarmInfoResponse extends CommonResponse implements Serializable{
	
	/**
	 * Null until setOutputCollectionList is called; the getter returns that reference as is.
	 */
	private List<WlanAlarmInfo> outputCollectionList;


	public List<WlanAlarmInfo> getOutputCollectionList() {
		return outputCollectionList;
	}

	public void setOutputCollectionList(List<WlanAlarmInfo> outputCollectionList) {
		this.outputCollectionList = outputCollectionList;
	}
	
}
