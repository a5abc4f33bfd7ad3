/*
 * Declares the service contract for network optimisation sheets. It has five operations, and each
 * takes a MsgHeader followed by one request object. The three inquiries (to-do count, paged to-do
 * list and detail) each return their own response type. Both imports (receipt and audit) return
 * the shared CommonSheetResponse, so callers check every write through one type. The interface
 * holds no state and fixes no call order. Extending IBusinessObject lets an implementation be used
 * wherever that base type is expected.
 */
package com.welrarix.bmdp.eoms.service.networkoptimsheet;

import com.welrarix.bmdp.eoms.entity.base.CommonSheetResponse;
import com.welrarix.bmdp.eoms.entity.base.MsgHeader;
import com.welrarix.bmdp.eoms.entity.networkoptimsheet.importNetworkOptimAuditInfoSrv.ImportNetworkOptimAuditInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.networkoptimsheet.importNetworkOptimRecInfoSrv.ImportNetworkOptimRecInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.networkoptimsheet.inquiryNetworkOptimDetailInfoSrv.InquiryNetworkOptimDetailInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.networkoptimsheet.inquiryNetworkOptimDetailInfoSrv.InquiryNetworkOptimDetailInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.networkoptimsheet.inquiryNetworkOptimTodoNumInfoSrv.InquiryNetworkOptimTodoNumInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.networkoptimsheet.inquiryNetworkOptimTodoNumInfoSrv.InquiryNetworkOptimTodoNumInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.networkoptimsheet.pageInquiryNetworkOptimTodoListInfoSrv.PageInquiryNetworkOptimTodoListInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.networkoptimsheet.pageInquiryNetworkOptimTodoListInfoSrv.PageInquiryNetworkOptimTodoListInfoSrvResponse;
import com.welrarix.transnms.server.bo.ibo.IBusinessObject;

/**
 * Each request and response type sits in its own entity subpackage named after the operation, so
 * adding an operation means adding a request type there, plus a response type for an inquiry. Some
 * parameters share their type's exact name. Inside an implementing method, Java resolves that
 * simple name to the parameter rather than the type, so the type's static members must be reached
 * by their qualified name.
 */
public interface INetworkOptimSheetProvideSrv extends IBusinessObject {

	/**
	 * 自订单待办数量查询
	 * 
	 * @param headers
	 * @param InquiryNetworkOptimTodoNumInfoSrvRequest
	 * @return InquiryNetworkOptimTodoNumInfoSrvResponse
	 */
	public InquiryNetworkOptimTodoNumInfoSrvResponse inquiryNetworkOptimTodoNumInfoSrv(MsgHeader headers,
			InquiryNetworkOptimTodoNumInfoSrvRequest InquiryNetworkOptimTodoNumInfoSrvRequest);

	/**
	 * 自订单待办列表查询
	 * 
	 * @param headers
	 * @param pageInquiryNetworkOptimTodoListInfoSrvRequest
	 * @return PageInquiryNetworkOptimTodoListInfoSrvResponse
	 */
	public PageInquiryNetworkOptimTodoListInfoSrvResponse pageInquiryNetworkOptimTodoListInfoSrv(
			MsgHeader headers, PageInquiryNetworkOptimTodoListInfoSrvRequest pageInquiryNetworkOptimTodoListInfoSrvRequest);
	
	/**
	 * 自订单详情查询
	 * @param headers
	 * @param InquiryNetworkOptimDetailInfoSrvRequest
	 * @return InquiryNetworkOptimDetailInfoSrvResponse
	 */
	public InquiryNetworkOptimDetailInfoSrvResponse inquiryNetworkOptimDetailInfoSrv(MsgHeader headers,
			InquiryNetworkOptimDetailInfoSrvRequest InquiryNetworkOptimDetailInfoSrvRequest);
	

	/**
	 * 自订单接单导入
	 * 
	 * @param headers
	 * @param importNetworkOptimRecInfoSrvRequest
	 * @return CommonSheetResponse
	 */
	public CommonSheetResponse importNetworkOptimRecInfoSrv(MsgHeader headers,
			ImportNetworkOptimRecInfoSrvRequest importNetworkOptimRecInfoSrvRequest);
	
	/**
	 * 自订单审核导入
	 * @param headers
	 * @param importNetworkOptimAuditInfoSrvRequest
	 * @return CommonSheetResponse
	 */
	public CommonSheetResponse importNetworkOptimAuditInfoSrv(MsgHeader headers,
			ImportNetworkOptimAuditInfoSrvRequest importNetworkOptimAuditInfoSrvRequest);
	
}
