/*
 * Wraps the BlockAlarmNumInfo list returned by getBlockAlarmNumSrv, on top of the CommonResponse
 * fields.
 */
package com.welrarix.bmdp.faultmanage.alarmboard.po;

import com.welrarix.bmdp.faultmanage.base.po.CommonResponse;

import java.io.Serializable;
import java.util.List;

public class BlockAlarmNumResponse extends CommonResponse implements Serializable{
	
	/**
	 * Null until setOutputCollectionList is called; the getter returns that reference as is.
	 */
	private List<BlockAlarmNumInfo> outputCollectionList;


	public List<BlockAlarmNumInfo> getOutputCollectionList() {
		return outputCollectionList;
	}

	public void setOutputCollectionList(List<BlockAlarmNumInfo> outputCollectionList) {
		this.outputCollectionList = outputCollectionList;
	}
	
}
