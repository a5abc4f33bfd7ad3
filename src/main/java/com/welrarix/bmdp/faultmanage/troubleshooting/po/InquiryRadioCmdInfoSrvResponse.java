/*
 * Holds RadioCmdInfo records, each a source message and its translated form, next to the
 * CommonResponse fields; sendRaidoCmdSrv returns it, and the list is stored by reference.
 */
package com.welrarix.bmdp.faultmanage.troubleshooting.po;

import com.welrarix.bmdp.faultmanage.base.po.CommonResponse;

import java.io.Serializable;
import java.util.List;

public class InquiryRadioCmdInfoSrvResponse extends CommonResponse implements Serializable{
	private List<RadioCmdInfo> outputCollectionList;

	public List<RadioCmdInfo> getOutputCollectionList() {
		return outputCollectionList;
	}

	public void setOutputCollectionList(List<RadioCmdInfo> outputCollectionList) {
		this.outputCollectionList = outputCollectionList;
	}
	
	
}
