/*
 * Wraps the BlockAlarmInfo list returned by getBlockAlarmInfoSrv, on top of the CommonResponse
 * fields.
 */
package com.welrarix.bmdp.faultmanage.alarmboard.po;

import com.welrarix.bmdp.faultmanage.base.po.CommonResponse;

import java.io.Serializable;
import java.util.List;

public class BlockAlarmInfoResponse extends CommonResponse implements Serializable{
	
	/**
	 * Null until setOutputCollectionList is called; the getter returns that reference as is.
	 */
	private List<BlockAlarmInfo> outputCollectionList;


	public List<BlockAlarmInfo> getOutputCollectionList() {
		return outputCollectionList;
	}

	public void setOutputCollectionList(List<BlockAlarmInfo> outputCollectionList) {
		this.outputCollectionList = outputCollectionList;
	}
	
}
