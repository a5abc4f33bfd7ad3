/*
 * Carries RegionCityInfo records, each an ID, name and parent ID, alongside the CommonResponse
 * fields; the list reference is stored unchanged and is null until set.
 */
package com.welrarix.bmdp.faultmanage.troubleshooting.po;

import com.welrarix.bmdp.faultmanage.base.po.CommonResponse;

import java.io.Serializable;
import java.util.List;

public class InitRegionCitySrvResponse extends CommonResponse implements Serializable{
	private List<RegionCityInfo> outputCollectionList;

	public List<RegionCityInfo> getOutputCollectionList() {
		return outputCollectionList;
	}

	public void setOutputCollectionList(List<RegionCityInfo> outputCollectionList) {
		this.outputCollectionList = outputCollectionList;
	}
	
	
}
