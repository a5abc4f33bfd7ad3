/*
 * Wraps the WlanAlarmNum list returned by getWlanAlarmNumSrv, the WLAN out-of-service count, on
 * top of the CommonResponse fields.
 */
package com.welrarix.bmdp.faultmanage.alarmboard.po;

import com.welrarix.bmdp.faultmanage.base.po.CommonResponse;

import java.io.Serializable;
import java.util.List;

public class WlanAlarmNumResponse extends CommonResponse implements Serializable{
	
	/**
	 * Null until setOutputCollectionList is called; the getter returns that reference as is.
	 */
	private List<WlanAlarmNum> outputCollectionList;


	public List<WlanAlarmNum> getOutputCollectionList() {
		return outputCollectionList;
	}

	public void setOutputCollectionList(List<WlanAlarmNum> outputCollectionList) {
		this.outputCollectionList = outputCollectionList;
	}
	
	
}
