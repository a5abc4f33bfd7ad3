/*
 * Declares the emergency drill sheet calls. Two calls take in drill records and plan audits, and
 * three read back one sheet's details, a paged to-do list and the number of pending items for each
 * status. Both import calls return the generic CommonSheetResponse, while each inquiry returns its
 * own response type from a package named after the operation. Every business call takes the
 * MsgHeader first and the operation's request second, as body.
 */
package com.welrarix.bmdp.eoms.service.emergencydrill;

import com.welrarix.bmdp.eoms.entity.base.CommonSheetResponse;
import com.welrarix.bmdp.eoms.entity.base.MsgHeader;
import com.welrarix.bmdp.eoms.entity.emergencydrill.importemergencydrillauditinfosrv.ImportEmergencyDrillAuditInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.emergencydrill.importemergencydrillrecinfosrv.ImportEmergencyDrillRecInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.emergencydrill.inquiryemergencydrilldetailinfosrv.InquiryEmergencyDrillDetailInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.emergencydrill.inquiryemergencydrilldetailinfosrv.InquiryEmergencyDrillDetailInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.emergencydrill.inquiryemergencydrilltodonuminfosrv.InquiryEmergencyDrillTodoNumInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.emergencydrill.inquiryemergencydrilltodonuminfosrv.InquiryEmergencyDrillTodoNumInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.emergencydrill.pageinquiryemergencydrilltodolistinfosrv.PageInquiryEmergencyDrillTodoListInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.emergencydrill.pageinquiryemergencydrilltodolistinfosrv.PageInquiryEmergencyDrillTodoListInfoSrvResponse;
import com.welrarix.transnms.server.bo.ibo.IBusinessObject;

/**
 * test() takes no header and no request and returns only a String, so it stands apart from the
 * business calls. An implementing class must still provide it, along with whatever IBusinessObject
 * declares.
 */
public interface IEmergencyDrillSheetProvideSrv extends IBusinessObject {

	/**
	 * 测试API
	 */
	public String test();
	
	
	/**
	 * 演练记录处理
	 */
	public CommonSheetResponse importEmergencyDrillRecInfoSrv(MsgHeader header, ImportEmergencyDrillRecInfoSrvRequest body);
	
	/**
	 * 演练审核预案
	 */
	public CommonSheetResponse importEmergencyDrillAuditInfoSrv(MsgHeader header, ImportEmergencyDrillAuditInfoSrvRequest body);

	/**
	 * 获取详单信息
	 *<p>方法说明:根据detail id 获取详单信息.</p>
	 */
	public InquiryEmergencyDrillDetailInfoSrvResponse inquiryEmergencyDrillDetailInfoSrv(MsgHeader header, InquiryEmergencyDrillDetailInfoSrvRequest body);
		
	/**
	 * 获取详单列表信息
	 *<p>方法说明:获取详单列表信息.</p>
	 */
	public PageInquiryEmergencyDrillTodoListInfoSrvResponse pageInquiryEmergencyDrillTodoListInfoSrv(MsgHeader header, PageInquiryEmergencyDrillTodoListInfoSrvRequest body);
	
	/**
	 * 查询单据所有状态待办数量。
	 */
	public InquiryEmergencyDrillTodoNumInfoSrvResponse inquiryEmergencyDrillTodoNumInfoSrv(MsgHeader header,
			InquiryEmergencyDrillTodoNumInfoSrvRequest body);
	
}
