/*
 * Declares three site services: a paged site query, a site action call and a shared parameter
 * lookup. Each takes a site monitor MsgHeader and its own request.
 */
package com.welrarix.bmdp.gatepower.service;

import com.welrarix.bmdp.gatepower.po.DataResponse;
import com.welrarix.bmdp.gatepower.po.InquirySharedParameterSrvRequest;
import com.welrarix.bmdp.gatepower.po.PageInquiryMySiteListSrvRequest;
import com.welrarix.bmdp.gatepower.po.SiteActionSrvRequest;
import com.welrarix.bmdp.sitemonitor.po.MsgHeader;
import com.welrarix.transnms.server.bo.ibo.IBusinessObject;

/**
 * All three methods return the same DataResponse type, so callers tell results apart by which
 * method they called, not by response class.
 */
public interface IGatePowerSrv extends IBusinessObject {
	/***
	 * 站址查询
	 * @param requestHeader
	 * @param request
	 * @return
	 */
	public DataResponse pageInquiryMySiteListSrv(MsgHeader requestHeader, PageInquiryMySiteListSrvRequest request);
	
	/***
	 * 站址化简接口
	 * @param requestHeader
	 * @param request
	 * @return
	 */
	public DataResponse SiteActionSrv(MsgHeader requestHeader, SiteActionSrvRequest request);

	/***
	 * 查询共享参数
	 * @param requestHeader
	 * @param request
	 * @return
	 */
	public DataResponse inquirySharedParameterSrv(MsgHeader requestHeader, InquirySharedParameterSrvRequest request);
}
