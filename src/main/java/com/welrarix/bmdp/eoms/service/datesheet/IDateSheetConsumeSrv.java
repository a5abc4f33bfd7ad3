/*
 * Declares the calls for reading day work orders. One call fetches a single order's details and
 * another pages through a filtered list of orders. Both take the shared MsgHeader plus a request
 * type of their own and return a matching response type, each pair nested in one entity class
 * named after the operation.
 */
package com.welrarix.bmdp.eoms.service.datesheet;

import com.welrarix.bmdp.eoms.entity.base.MsgHeader;
import com.welrarix.bmdp.eoms.entity.datesheet.InquiryDateDetailInfoSrv.InquiryDateDetailInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.datesheet.InquiryDateDetailInfoSrv.InquiryDateDetailInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.datesheet.PageInquiryDateListInfoSrv.PageInquiryDateListInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.datesheet.PageInquiryDateListInfoSrv.PageInquiryDateListInfoSrvResponse;
import com.welrarix.transnms.server.bo.ibo.IBusinessObject;

/**
 * Both method names start with a capital letter, so an implementing class must use that exact
 * spelling or it will not override them.
 */
public interface IDateSheetConsumeSrv extends IBusinessObject{

	/**
	 * 查看日工单详细信息(InquiryDateDetailInfoSrv)
	 *<p>方法说明:根据日工单ID查询相关日工单详细信息.</p>
	 * @param header
	 * @param request
	 * @return InquiryDateDetailInfoSrvResponse
	 */
	public InquiryDateDetailInfoSrvResponse InquiryDateDetailInfoSrv(MsgHeader header, InquiryDateDetailInfoSrvRequest request);
	
	
	/**
	 * 查询日工单列表(PageInquiryDateListInfoSrv)
	 *<p>方法说明:根据条件查询日工单详细信息列表.</p>
	 * @param header
	 * @param request
	 * @return PageInquiryDateListInfoSrvResponse
	 */
	public PageInquiryDateListInfoSrvResponse PageInquiryDateListInfoSrv(MsgHeader header, PageInquiryDateListInfoSrvRequest request);
}
