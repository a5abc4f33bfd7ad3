/*
 * Adds a list of PageInquiryAlarmInfo rows to CommonResponse, stored and returned by reference.
 */
package com.welrarix.bmdp.base.entity.po;

import com.welrarix.bmdp.base.entity.CommonResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 查询告警信息返回类
 */
public class PageinquiryAlarmSiteInfoResponse extends CommonResponse implements Serializable {
	
	/**
	 * The field name starts with a capital, so the setter assigns it without this; the lower-case
	 * parameter keeps the two apart.
	 */
	private List<PageInquiryAlarmInfo> PageInquiryAlarmInfoList;

	public List<PageInquiryAlarmInfo> getPageInquiryAlarmInfoList() {
		return PageInquiryAlarmInfoList;
	}

	public void setPageInquiryAlarmInfoList(List<PageInquiryAlarmInfo> pageInquiryAlarmInfoList) {
		PageInquiryAlarmInfoList = pageInquiryAlarmInfoList;
	}
}
