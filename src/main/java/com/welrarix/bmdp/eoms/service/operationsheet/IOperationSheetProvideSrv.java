/*
 * Declares the service contract for operation sheets. It has the same five-operation shape as the
 * network optimisation interface: a to-do count, a paged to-do list and a detail inquiry, each
 * with its own response type, plus receipt and audit imports that both return CommonSheetResponse.
 * Every method takes a MsgHeader first and then one request object. No state or required call
 * order is expressed here.
 */
package com.welrarix.bmdp.eoms.service.operationsheet;

import com.welrarix.bmdp.eoms.entity.base.CommonSheetResponse;
import com.welrarix.bmdp.eoms.entity.base.MsgHeader;
import com.welrarix.bmdp.eoms.entity.operationsheet.importOperationAuditInfoSrv.ImportOperationAuditInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.operationsheet.importOperationRecInfoSrv.ImportOperationRecInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.operationsheet.inquiryOperationDetailInfoSrv.InquiryOperationDetailInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.operationsheet.inquiryOperationDetailInfoSrv.InquiryOperationDetailInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.operationsheet.inquiryOperationTodoNumInfoSrv.InquiryOperationTodoNumInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.operationsheet.inquiryOperationTodoNumInfoSrv.InquiryOperationTodoNumInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.operationsheet.pageInquiryOperationTodoListInfoSrv.PageInquiryOperationTodoListInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.operationsheet.pageInquiryOperationTodoListInfoSrv.PageInquiryOperationTodoListInfoSrvResponse;
import com.welrarix.transnms.server.bo.ibo.IBusinessObject;

/**
 * The request and response types come from entity.operationsheet subpackages named after each
 * operation, so these types are not shared with the other sheet services even where the method
 * shapes match. The inquiry parameters are named exactly like their types. Inside an implementing
 * method that name means the parameter, so the type's statics must be reached by qualified name.
 */
public interface IOperationSheetProvideSrv extends IBusinessObject {

	/**
	 * 自订单待办数量查询
	 * 
	 * @param headers
	 * @param InquiryOperationTodoNumInfoSrvRequest
	 * @return InquiryOperationTodoNumInfoSrvResponse
	 */
	public InquiryOperationTodoNumInfoSrvResponse inquiryOperationTodoNumInfoSrv(MsgHeader headers,
			InquiryOperationTodoNumInfoSrvRequest InquiryOperationTodoNumInfoSrvRequest);

	/**
	 * 自订单待办列表查询
	 * 
	 * @param headers
	 * @param PageInquiryOperationTodoListInfoSrvRequest
	 * @return PageInquiryOperationTodoListInfoSrvResponse
	 */
	public PageInquiryOperationTodoListInfoSrvResponse pageInquiryOperationTodoListInfoSrv(
			MsgHeader headers, PageInquiryOperationTodoListInfoSrvRequest PageInquiryOperationTodoListInfoSrvRequest);

	
	/**
	 * 自订单详情查询
	 * @param headers
	 * @param InquiryOperationDetailInfoSrvRequest
	 * @return InquiryOperationDetailInfoSrvResponse
	 */
	public InquiryOperationDetailInfoSrvResponse inquiryOperationDetailInfoSrv(MsgHeader headers,
			InquiryOperationDetailInfoSrvRequest InquiryOperationDetailInfoSrvRequest);

	/**
	 * 自订单接单导入
	 * 
	 * @param headers
	 * @param importOperationRecInfoSrvRequest
	 * @return CommonSheetResponse
	 */
	public CommonSheetResponse importOperationRecInfoSrv(MsgHeader headers,
			ImportOperationRecInfoSrvRequest importOperationRecInfoSrvRequest);
	
	
	/**
	 * 自订单审核导入
	 * @param headers
	 * @param importOperationAuditInfoSrvRequest
	 * @return CommonSheetResponse
	 */
	public CommonSheetResponse importOperationAuditInfoSrv(MsgHeader headers,
			ImportOperationAuditInfoSrvRequest importOperationAuditInfoSrvRequest);
	
	
}
