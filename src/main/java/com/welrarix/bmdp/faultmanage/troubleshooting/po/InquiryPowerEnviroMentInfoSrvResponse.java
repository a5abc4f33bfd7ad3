/*
 * Wraps a list of PowerEnviroMentInfo records with the CommonResponse fields;
 * ITroubleShootingAssistantSrv returns it from InquiryPowerEnviroMentInfoSrv, and the list stays
 * null until set.
 */
package com.welrarix.bmdp.faultmanage.troubleshooting.po;

import com.welrarix.bmdp.faultmanage.base.po.CommonResponse;

import java.io.Serializable;
import java.util.List;

public class InquiryPowerEnviroMentInfoSrvResponse extends CommonResponse implements Serializable{
	private List<PowerEnviroMentInfo> outputCollectionList;

	public List<PowerEnviroMentInfo> getOutputCollectionList() {
		return outputCollectionList;
	}

	public void setOutputCollectionList(List<PowerEnviroMentInfo> outputCollectionList) {
		this.outputCollectionList = outputCollectionList;
	}
	
	
}
