/*
 * Adds a list of OutOfServerSiteInfo rows to CommonResponse; the setter keeps the caller's list
 * reference and the getter returns that same list, so later changes to it show through.
 */
package com.welrarix.bmdp.base.entity.po;

import com.welrarix.bmdp.base.entity.CommonResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 查询退服站点信息表返回类
 */
public class PageOutOfServerSiteResponse extends CommonResponse implements Serializable {
	
	private List<OutOfServerSiteInfo> outOfServerSiteInfoList;

	public List<OutOfServerSiteInfo> getOutOfServerSiteInfoList() {
		return outOfServerSiteInfoList;
	}

	public void setOutOfServerSiteInfoList(List<OutOfServerSiteInfo> outOfServerSiteInfoList) {
		this.outOfServerSiteInfoList = outOfServerSiteInfoList;
	}
	
	
}
