/*
 * Declares the emergency dispatch sheet calls, built to the same shape as the drill sheet
 * interface. Two import calls record dispatch handling and audit results, and three inquiries
 * return one sheet's details, a paged to-do list and the number of pending items for each status.
 * Import calls answer with the shared CommonSheetResponse, and each inquiry has its own response
 * type in a package named after the operation. Every business call takes the MsgHeader first and
 * its request as body.
 */
package com.welrarix.bmdp.eoms.service.emergencyscheduler;

import com.welrarix.bmdp.eoms.entity.base.CommonSheetResponse;
import com.welrarix.bmdp.eoms.entity.base.MsgHeader;
import com.welrarix.bmdp.eoms.entity.emergencyscheduler.importemergencyschedulerauditinfosrv.ImportEmergencySchedulerAuditInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.emergencyscheduler.importemergencyschedulerrecinfosrv.ImportEmergencySchedulerRecInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.emergencyscheduler.inquiryemergencyschedulerdetailinfosrv.InquiryEmergencySchedulerDetailInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.emergencyscheduler.inquiryemergencyschedulerdetailinfosrv.InquiryEmergencySchedulerDetailInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.emergencyscheduler.inquiryemergencyschedulertodonuminfosrv.InquiryEmergencySchedulerTodoNumInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.emergencyscheduler.inquiryemergencyschedulertodonuminfosrv.InquiryEmergencySchedulerTodoNumInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.emergencyscheduler.pageinquiryemergencyschedulertodolistinfosrv.PageInquiryEmergencySchedulerTodoListInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.emergencyscheduler.pageinquiryemergencyschedulertodolistinfosrv.PageInquiryEmergencySchedulerTodoListInfoSrvResponse;
import com.welrarix.transnms.server.bo.ibo.IBusinessObject;

/**
 * This method set matches IEmergencyDrillSheetProvideSrv only by naming pattern, not through a
 * shared parent type beyond IBusinessObject, so a change to one interface does not reach the
 * other. The no-argument test() that returns a String must also be implemented here.
 */
public interface IEmergencySchedulerSheetProvideSrv extends IBusinessObject {

	/**
	 * 测试API
	 */
	public String test();
	
	
	/**
	 * 应急调度记录处理
	 */
	public CommonSheetResponse importEmergencySchedulerRecInfoSrv(MsgHeader header, ImportEmergencySchedulerRecInfoSrvRequest body);
	
	/**
	 * 应急调度审核
	 */
	public CommonSheetResponse importEmergencySchedulerAuditInfoSrv(MsgHeader header, ImportEmergencySchedulerAuditInfoSrvRequest body);

	/**
	 * 获取详单信息
	 *<p>方法说明:根据detail id 获取详单信息.</p>
	 */
	public InquiryEmergencySchedulerDetailInfoSrvResponse inquiryEmergencySchedulerDetailInfoSrv(MsgHeader header, InquiryEmergencySchedulerDetailInfoSrvRequest body);
		
	/**
	 * 获取详单列表信息
	 *<p>方法说明:获取详单列表信息.</p>
	 */
	public PageInquiryEmergencySchedulerTodoListInfoSrvResponse pageInquiryEmergencySchedulerTodoListInfoSrv(MsgHeader header, PageInquiryEmergencySchedulerTodoListInfoSrvRequest body);
	
	/**
	 * 查询单据所有状态待办数量。
	 */
	public InquiryEmergencySchedulerTodoNumInfoSrvResponse inquiryEmergencySchedulerTodoNumInfoSrv(MsgHeader header,
			InquiryEmergencySchedulerTodoNumInfoSrvRequest body);
	
}
