/*
 * Response with two IndexInfo lists, roanInList and roamOutList, and a map from string keys to
 * RoamInfo; the setters store the given collections themselves, so later changes by the caller
 * show through the getters.
 */
package com.welrarix.mobile.hightrailway.entity;

import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;
import com.welrarix.bmdp.core.pojo.index.IndexInfo;

import java.util.List;
import java.util.Map;

public class RoamIndexResponse extends CommMsgResponse {
	private List<IndexInfo> roanInList; // 入流量指标明细;
	private List<IndexInfo> roamOutList; // 出流量指标明细;
	/**
	 * Nothing here fixes what the keys are; looking up an absent key gives null under the Map
	 * contract.
	 */
	private Map<String, RoamInfo> roamInfoMap;
	
	public List<IndexInfo> getRoanInList() {
		return roanInList;
	}

	public void setRoanInList(List<IndexInfo> roanInList) {
		this.roanInList = roanInList;
	}

	public List<IndexInfo> getRoamOutList() {
		return roamOutList;
	}

	public void setRoamOutList(List<IndexInfo> roamOutList) {
		this.roamOutList = roamOutList;
	}

	public Map<String, RoamInfo> getRoamInfoMap() {
		return roamInfoMap;
	}

	public void setRoamInfoMap(Map<String, RoamInfo> roamInfoMap) {
		this.roamInfoMap = roamInfoMap;
	}

}
