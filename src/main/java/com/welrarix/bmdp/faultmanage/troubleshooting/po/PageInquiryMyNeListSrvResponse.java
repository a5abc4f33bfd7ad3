/*
 * Extends PageCommonResponse rather than CommonResponse, so a page of MyNeInfo records travels
 * with its paging fields; the list is stored by reference and null until set.
 */
package com.welrarix.bmdp.faultmanage.troubleshooting.po;

import com.welrarix.bmdp.faultmanage.base.po.PageCommonResponse;

import java.io.Serializable;
import java.util.List;

public class PageInquiryMyNeListSrvResponse extends PageCommonResponse implements Serializable {
	private List<MyNeInfo> outputCollectionList;

	public List<MyNeInfo> getOutputCollectionList() {
		return outputCollectionList;
	}

	public void setOutputCollectionList(List<MyNeInfo> outputCollectionList) {
		this.outputCollectionList = outputCollectionList;
	}
	
	
}
