/*
 * Wraps the MajorAlarmNum list returned by getMajorAlarmNumSrv, on top of the CommonResponse
 * fields.
 */
package com.welrarix.bmdp.faultmanage.alarmboard.po;

import com.welrarix.bmdp.faultmanage.base.po.CommonResponse;

import java.io.Serializable;
import java.util.List;

public class MajorAlarmNumResponse extends CommonResponse implements Serializable{
	
	/**
	 * Null until setOutputCollectionList is called; the getter returns that reference as is.
	 */
	private List<MajorAlarmNum> outputCollectionList;


	public List<MajorAlarmNum> getOutputCollectionList() {
		return outputCollectionList;
	}

	public void setOutputCollectionList(List<MajorAlarmNum> outputCollectionList) {
		this.outputCollectionList = outputCollectionList;
	}
	
}
