/*
 * Declares the service contract for powered preemption sheets. It has five operations, and each
 * takes a MsgHeader and then one request object. Three inquiries return dedicated types: the to-do
 * count, the paged to-do list and the detail. The receipt and audit imports both return the shared
 * CommonSheetResponse. The shape matches the network optimisation and operation sheet interfaces.
 * Only the package and entity types differ, so an implementation can follow the same pattern.
 * Nothing here holds state or requires a call order.
 */
package com.welrarix.bmdp.eoms.service.poweredpreemptionsheet;

import com.welrarix.bmdp.eoms.entity.base.CommonSheetResponse;
import com.welrarix.bmdp.eoms.entity.base.MsgHeader;
import com.welrarix.bmdp.eoms.entity.poweredpreemptionsheet.importPoweredPreemptionAuditInfoSrv.ImportPoweredPreemptionAuditInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.poweredpreemptionsheet.importPoweredPreemptionRecInfoSrv.ImportPoweredPreemptionRecInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.poweredpreemptionsheet.inquiryPoweredPreemptionDetailInfoSrv.InquiryPoweredPreemptionDetailInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.poweredpreemptionsheet.inquiryPoweredPreemptionDetailInfoSrv.InquiryPoweredPreemptionDetailInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.poweredpreemptionsheet.inquiryPoweredPreemptionTodoNumInfoSrv.InquiryPoweredPreemptionTodoNumInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.poweredpreemptionsheet.inquiryPoweredPreemptionTodoNumInfoSrv.InquiryPoweredPreemptionTodoNumInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.poweredpreemptionsheet.pageInquiryPoweredPreemptionTodoListInfoSrv.PageInquiryPoweredPreemptionTodoListInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.poweredpreemptionsheet.pageInquiryPoweredPreemptionTodoListInfoSrv.PageInquiryPoweredPreemptionTodoListInfoSrvResponse;
import com.welrarix.transnms.server.bo.ibo.IBusinessObject;

/**
 * Every request and response type sits in an entity.poweredpreemptionsheet subpackage named after
 * its operation, so a change to one operation's fields does not touch the others. The count and
 * detail parameters carry their type's exact name, while the list and import parameters start in
 * lower case. In an implementing method, the capitalised names resolve to the parameter rather
 * than the type, so that type's static members need a qualified name there.
 */
public interface IPoweredPreemptionSheetProvideSrv extends IBusinessObject {

	/**
	 * 自订单待办数量查询
	 * 
	 * @param headers
	 * @param InquiryPoweredPreemptionTodoNumInfoSrvRequest
	 * @return InquiryPoweredPreemptionTodoNumInfoSrvResponse
	 */
	public InquiryPoweredPreemptionTodoNumInfoSrvResponse inquiryPoweredPreemptionTodoNumInfoSrv(MsgHeader headers,
			InquiryPoweredPreemptionTodoNumInfoSrvRequest InquiryPoweredPreemptionTodoNumInfoSrvRequest);

	/**
	 * 自订单待办列表查询
	 * 
	 * @param headers
	 * @param pageInquiryPoweredPreemptionTodoListInfoSrvRequest
	 * @return PageInquiryPoweredPreemptionTodoListInfoSrvResponse
	 */
	public PageInquiryPoweredPreemptionTodoListInfoSrvResponse pageInquiryPoweredPreemptionTodoListInfoSrv(
			MsgHeader headers, PageInquiryPoweredPreemptionTodoListInfoSrvRequest pageInquiryPoweredPreemptionTodoListInfoSrvRequest);
	
	/**
	 * 自订单详情查询
	 * @param headers
	 * @param InquiryPoweredPreemptionDetailInfoSrvRequest
	 * @return InquiryPoweredPreemptionDetailInfoSrvResponse
	 */
	public InquiryPoweredPreemptionDetailInfoSrvResponse inquiryPoweredPreemptionDetailInfoSrv(MsgHeader headers,
			InquiryPoweredPreemptionDetailInfoSrvRequest InquiryPoweredPreemptionDetailInfoSrvRequest);
	

	/**
	 * 自订单接单导入
	 * 
	 * @param headers
	 * @param importPoweredPreemptionRecInfoSrvRequest
	 * @return CommonSheetResponse
	 */
	public CommonSheetResponse importPoweredPreemptionRecInfoSrv(MsgHeader headers,
			ImportPoweredPreemptionRecInfoSrvRequest importPoweredPreemptionRecInfoSrvRequest);
	
	/**
	 * 自订单审核导入
	 * @param headers
	 * @param importPoweredPreemptionAuditInfoSrvRequest
	 * @return CommonSheetResponse
	 */
	public CommonSheetResponse importPoweredPreemptionAuditInfoSrv(MsgHeader headers,
			ImportPoweredPreemptionAuditInfoSrvRequest importPoweredPreemptionAuditInfoSrvRequest);


}
