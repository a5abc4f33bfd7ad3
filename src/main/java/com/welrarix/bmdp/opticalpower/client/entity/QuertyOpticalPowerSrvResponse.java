/*
 * Response holding the matching OpticalPowerInfo readings in one list, which stays null until
 * setOpticalPowerInfoList stores the caller's list reference.
 */
package com.welrarix.bmdp.opticalpower.client.entity;

import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;

import java.util.List;

public class QuertyOpticalPowerSrvResponse extends CommMsgResponse{

	private List<OpticalPowerInfo> OpticalPowerInfoList;

	public List<OpticalPowerInfo> getOpticalPowerInfoList() {
		return OpticalPowerInfoList;
	}

	public void setOpticalPowerInfoList(List<OpticalPowerInfo> opticalPowerInfoList) {
		OpticalPowerInfoList = opticalPowerInfoList;
	}
	
	
}
