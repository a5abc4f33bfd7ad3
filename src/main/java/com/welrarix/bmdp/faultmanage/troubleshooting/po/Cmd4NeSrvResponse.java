/*
 * Adds to CommonResponse a list of Cmd4NeInfo records under outputCollectionList; the setter
 * stores the given reference as is, and the field stays null until set.
 */
package com.welrarix.bmdp.faultmanage.troubleshooting.po;

import com.welrarix.bmdp.faultmanage.base.po.CommonResponse;

import java.io.Serializable;
import java.util.List;

public class Cmd4NeSrvResponse extends CommonResponse implements Serializable{
	private List<Cmd4NeInfo> outputCollectionList;

	public List<Cmd4NeInfo> getOutputCollectionList() {
		return outputCollectionList;
	}

	public void setOutputCollectionList(List<Cmd4NeInfo> outputCollectionList) {
		this.outputCollectionList = outputCollectionList;
	}
	
	
}
