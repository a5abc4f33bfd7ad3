/*
 * Response of getAgent4aUserInfo that adds one untyped List to the common response fields, so
 * readers must cast each element themselves.
 */
package com.welrarix.bmdp.agent4a.server.po;

import com.welrarix.bmdp.common.base.po.CommonResponse;

import java.io.Serializable;
import java.util.List;

public class GetAgent4AUserResponse extends CommonResponse implements Serializable{
	private List outputCollectionList;

	public List getOutputCollectionList() {
		return outputCollectionList;
	}

	public void setOutputCollectionList(List outputCollectionList) {
		this.outputCollectionList = outputCollectionList;
	}
	
}
