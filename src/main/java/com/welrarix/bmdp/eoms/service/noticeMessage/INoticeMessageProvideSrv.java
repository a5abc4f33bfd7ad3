/*
 * Declares the service contract for notice messages. It has seven operations, and each takes a
 * MsgHeader and one request object. Six are inquiries, each with its own response type: a to-do
 * count, four paged lists (hold, to-do, finish and an unfiltered list) and a detail lookup. The
 * only write is importMessageReadInfoSrv, which returns CommonSheetResponse, the same type the
 * sheet services in this document use for their imports. The interface keeps no state and requires
 * no order of calls.
 */
package com.welrarix.bmdp.eoms.service.noticeMessage;

import com.welrarix.bmdp.eoms.entity.base.CommonSheetResponse;
import com.welrarix.bmdp.eoms.entity.base.MsgHeader;
import com.welrarix.bmdp.eoms.entity.noticeMessage.importMessageReadInfoSrv.ImportMessageReadInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.noticeMessage.inquiryMessageDetailInfoSrv.InquiryMessageDetailInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.noticeMessage.inquiryMessageDetailInfoSrv.InquiryMessageDetailInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.noticeMessage.inquiryMessageTodoNumInfoSrv.InquiryMessageTodoNumInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.noticeMessage.inquiryMessageTodoNumInfoSrv.InquiryMessageTodoNumInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.noticeMessage.pageInquiryMessageFinishListInfoSrv.PageInquiryMessageFinishListInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.noticeMessage.pageInquiryMessageFinishListInfoSrv.PageInquiryMessageFinishListInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.noticeMessage.pageInquiryMessageHoldListInfoSrv.PageInquiryMessageHoldListInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.noticeMessage.pageInquiryMessageHoldListInfoSrv.PageInquiryMessageHoldListInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.noticeMessage.pageInquiryMessageListInfoSrv.PageInquiryMessageListInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.noticeMessage.pageInquiryMessageListInfoSrv.PageInquiryMessageListInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.noticeMessage.pageInquiryMessageTodoListInfoSrv.PageInquiryMessageTodoListInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.noticeMessage.pageInquiryMessageTodoListInfoSrv.PageInquiryMessageTodoListInfoSrvResponse;
import com.welrarix.transnms.server.bo.ibo.IBusinessObject;

/**
 * The four paged list operations share no request or response type, so a change to one list's
 * paging or filter fields does not reach the others. Each pair lives in its own package under
 * entity.noticeMessage. Unlike the sheet interfaces, this one has no audit or receipt import, and
 * its only write returns CommonSheetResponse. Most parameters here are named exactly like their
 * types. Inside an implementing method that name resolves to the parameter, so the request type's
 * static members need their qualified name there.
 */
public interface INoticeMessageProvideSrv extends IBusinessObject {

	/**
	 * 通知信息自订单待办数量查询
	 * 
	 * @param headers
	 * @param InquiryMessageTodoNumInfoSrvRequest
	 * @return InquiryMessageTodoNumInfoSrvResponse
	 */
	public InquiryMessageTodoNumInfoSrvResponse inquiryMessageTodoNumInfoSrv(MsgHeader headers,
			InquiryMessageTodoNumInfoSrvRequest InquiryMessageTodoNumInfoSrvRequest);

	/**
	 * 通知信息挂起单列表查询
	 * 
	 * @param headers
	 * @param PageInquiryMessageHoldListInfoSrvRequest
	 * @return PageInquiryMessageHoldListInfoSrvResponse
	 */
	public PageInquiryMessageHoldListInfoSrvResponse pageInquiryMessageHoldListInfoSrv(
			MsgHeader headers, PageInquiryMessageHoldListInfoSrvRequest PageInquiryMessageHoldListInfoSrvRequest);

	
	/**
	 * 通知信息自订单待办列表查询
	 * 
	 * @param headers
	 * @param PageInquiryMessageTodoListInfoSrvRequest
	 * @return PageInquiryMessageTodoListInfoSrvResponse
	 */
	public PageInquiryMessageTodoListInfoSrvResponse pageInquiryMessageTodoListInfoSrv(
			MsgHeader headers, PageInquiryMessageTodoListInfoSrvRequest PageInquiryMessageTodoListInfoSrvRequest);
	
	
	/**
	 * 通知信息流程结束关单列表查询
	 * 
	 * @param headers
	 * @param PageInquiryMessageFinishListInfoSrvRequest
	 * @return PageInquiryMessageFinishListInfoSrvResponse
	 */
	public PageInquiryMessageFinishListInfoSrvResponse pageInquiryMessageFinishListInfoSrv(
			MsgHeader headers, PageInquiryMessageFinishListInfoSrvRequest PageInquiryMessageFinishListInfoSrvRequest);
	
	
	/**
	 * 通知信息列表查询
	 * 
	 * @param headers
	 * @param PageInquiryMessageListInfoSrvRequest
	 * @return PageInquiryMessageListInfoSrvResponse
	 */
	public PageInquiryMessageListInfoSrvResponse pageInquiryMessageListInfoSrv(
			MsgHeader headers, PageInquiryMessageListInfoSrvRequest PageInquiryMessageListInfoSrvRequest);
	
	
	/**
	 * 通知信息详情查询
	 * 
	 * @param headers
	 * @param InquiryMessageDetailInfoSrvRequest
	 * @return InquiryMessageDetailInfoSrvResponse
	 */
	public InquiryMessageDetailInfoSrvResponse inquiryMessageDetailInfoSrv(
			MsgHeader headers, InquiryMessageDetailInfoSrvRequest InquiryMessageDetailInfoSrvRequest);

	/**
	 * 通知信息已读导入
	 * 
	 * @param headers
	 * @param importMessageReadInfoSrvRequest
	 * @return CommonSheetResponse
	 */
	public CommonSheetResponse importMessageReadInfoSrv(MsgHeader headers,
			ImportMessageReadInfoSrvRequest importMessageReadInfoSrvRequest);
	
	
}
