/*
 * Response carrying two top lists of RoamInfo, one for provinces and one for lines; each is stored
 * as the caller's list reference and is null until set.
 */
package com.welrarix.mobile.hightrailway.entity;

import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;

import java.util.List;

public class RoamTopResponse extends CommMsgResponse {
	private List<RoamInfo> roamTopProvinceList; // 指标明细省Top;
	private List<RoamInfo> roamTopLineList; // 指标明细线路Top;
	
	public List<RoamInfo> getRoamTopProvinceList() {
		return roamTopProvinceList;
	}

	public void setRoamTopProvinceList(List<RoamInfo> roamTopProvinceList) {
		this.roamTopProvinceList = roamTopProvinceList;
	}

	public List<RoamInfo> getRoamTopLineList() {
		return roamTopLineList;
	}

	public void setRoamTopLineList(List<RoamInfo> roamTopLineList) {
		this.roamTopLineList = roamTopLineList;
	}
}
