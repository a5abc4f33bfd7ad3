/*
 * Adds a NeInfo list to CommonResponse; the setter stores the caller's list reference and the
 * getter returns it as is, null until set.
 */
package com.welrarix.bmdp.base.entity.po;

import com.welrarix.bmdp.base.entity.CommonResponse;

import java.io.Serializable;
import java.util.List;

public class IndexQsAnalysisSrvResponse extends CommonResponse implements Serializable{
    private List<NeInfo> neInfoList;
	
	public List<NeInfo> getNeInfoList() {
		return neInfoList;
	}

	public void setNeInfoList(List<NeInfo> neInfoList) {
		this.neInfoList = neInfoList;
	}
}
