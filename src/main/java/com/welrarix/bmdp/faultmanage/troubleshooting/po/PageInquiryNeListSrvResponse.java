/*
 * Paged counterpart for NeInfo records: PageCommonResponse supplies the paging fields and this
 * class adds the list, stored by reference, which pageInquiryNeListSrv returns.
 */
package com.welrarix.bmdp.faultmanage.troubleshooting.po;

import com.welrarix.bmdp.faultmanage.base.po.PageCommonResponse;

import java.io.Serializable;
import java.util.List;

public class PageInquiryNeListSrvResponse extends PageCommonResponse implements Serializable{
	private List<NeInfo> outputCollectionList;

	public List<NeInfo> getOutputCollectionList() {
		return outputCollectionList;
	}

	public void setOutputCollectionList(List<NeInfo> outputCollectionList) {
		this.outputCollectionList = outputCollectionList;
	}
	
	
}
