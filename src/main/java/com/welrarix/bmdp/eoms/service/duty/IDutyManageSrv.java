/*
 * Declares the duty-management lookup calls. Duty logs, daily duty reports and duty contact sheets
 * each get a detail call and a paged-list call; duty rooms, shifts and specialty groups each get a
 * plain list call; and city branches and the provincial company each get a to-do list call. Every
 * method takes the shared MsgHeader and a request type of its own and returns a matching response
 * type, and each pair is nested in one entity class named after the operation. No method takes
 * another method's response as input, so these signatures impose no call order.
 */
package com.welrarix.bmdp.eoms.service.duty;

import com.welrarix.bmdp.eoms.entity.base.MsgHeader;
import com.welrarix.bmdp.eoms.entity.duty.InquiryCityWorkListInfoSrv.InquiryCityWorkListInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.duty.InquiryCityWorkListInfoSrv.InquiryCityWorkListInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.duty.InquiryDutyDailyDetailInfoSrv.InquiryDutyDailyDetailInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.duty.InquiryDutyDailyDetailInfoSrv.InquiryDutyDailyDetailInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.duty.InquiryDutyRecordDetailInfoSrv.InquiryDutyRecordDetailInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.duty.InquiryDutyRecordDetailInfoSrv.InquiryDutyRecordDetailInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.duty.InquiryJobListInfoSrv.InquiryJobListInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.duty.InquiryJobListInfoSrv.InquiryJobListInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.duty.InquiryProvinceWorkListInfoSrv.InquiryProvinceWorkListInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.duty.InquiryProvinceWorkListInfoSrv.InquiryProvinceWorkListInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.duty.InquiryRoomListInfoSrv.InquiryRoomListInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.duty.InquiryRoomListInfoSrv.InquiryRoomListInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.duty.InquiryTaskSheetDetailInfoSrv.InquiryTaskSheetDetailInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.duty.InquiryTaskSheetDetailInfoSrv.InquiryTaskSheetDetailInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.duty.InquiryTeamListInfoSrv.InquiryTeamListInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.duty.InquiryTeamListInfoSrv.InquiryTeamListInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.duty.PageInquiryDutyDailyListInfoSrv.PageInquiryDutyDailyListInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.duty.PageInquiryDutyDailyListInfoSrv.PageInquiryDutyDailyListInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.duty.PageInquiryDutyRecordListInfoSrv.PageInquiryDutyRecordListInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.duty.PageInquiryDutyRecordListInfoSrv.PageInquiryDutyRecordListInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.duty.PageInquiryTaskSheetListInfoSrv.PageInquiryTaskSheetListInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.duty.PageInquiryTaskSheetListInfoSrv.PageInquiryTaskSheetListInfoSrvResponse;
import com.welrarix.transnms.server.bo.ibo.IBusinessObject;

/**
 * The three record kinds each come as a pair: an inquiry...DetailInfoSrv call for one record and a
 * pageInquiry...ListInfoSrv call, whose Page prefix marks the paged query. The room, shift, group
 * and to-do list calls have no Page prefix. The contact sheet's detail call looks a sheet up by
 * its ID, so the caller has to get that ID from the list call or from somewhere else. Method names
 * here begin lowercase, unlike the day work order interface, and an implementing class must match
 * them exactly and also implement everything IBusinessObject declares.
 */
public interface IDutyManageSrv extends IBusinessObject{

	/**
	 * 查看值班日志详细信息(inquiryDutyRecordDetailInfoSrv)
	 *<p>方法说明:查询值班日志详细信息.</p>
	 * @param header
	 * @param request
	 * @return InquiryDutyRecordDetailInfoSrvResponse
	 */
	public InquiryDutyRecordDetailInfoSrvResponse inquiryDutyRecordDetailInfoSrv(MsgHeader header, InquiryDutyRecordDetailInfoSrvRequest request);
	
	
	/**
	 * 查询值班日志列表(pageInquiryDutyRecordListInfoSrv)
	 *<p>方法说明:根据条件查询值班日志列表.</p>
	 * @param header
	 * @param request
	 * @return PageInquiryDutyRecordListInfoSrvResponse
	 */
	public PageInquiryDutyRecordListInfoSrvResponse pageInquiryDutyRecordListInfoSrv(MsgHeader header, PageInquiryDutyRecordListInfoSrvRequest request);
	
	
	/**
	 * 查看值日日报详细信息(inquiryDutyDailyDetailInfoSrv)
	 *<p>方法说明:查询相关值日日报详细信息.</p>
	 * @param header
	 * @param request
	 * @return InquiryDutyDailyDetailInfoSrvResponse
	 */
	public InquiryDutyDailyDetailInfoSrvResponse inquiryDutyDailyDetailInfoSrv(MsgHeader header, InquiryDutyDailyDetailInfoSrvRequest request);
	
	/**
	 * 查询值日日报列表(pageInquiryDutyDailyListInfoSrv)
	 *<p>方法说明:根据条件查询值日日报列表.</p>
	 * @param header
	 * @param request
	 * @return PageInquiryDutyDailyListInfoSrvResponse
	 */
	public PageInquiryDutyDailyListInfoSrvResponse pageInquiryDutyDailyListInfoSrv(MsgHeader header, PageInquiryDutyDailyListInfoSrvRequest request);
	
	/**
	 * 查看值日联系单详细信息(inquiryTaskSheetDetailInfoSrv)
	 *<p>方法说明:根据联系单ID查询相关联系单详细信息.</p>
	 * @param header
	 * @param request
	 * @return InquiryTaskSheetDetailInfoSrvResponse
	 */
	public InquiryTaskSheetDetailInfoSrvResponse inquiryTaskSheetDetailInfoSrv(MsgHeader header, InquiryTaskSheetDetailInfoSrvRequest request);
	
	/**
	 * 查询值日联系单列表(pageInquiryTaskSheetListInfoSrv)
	 *<p>方法说明:根据条件查询值日联系单列表.</p>
	 * @param header
	 * @param request
	 * @return PageInquiryTaskSheetListInfoSrvResponse
	 */
	public PageInquiryTaskSheetListInfoSrvResponse pageInquiryTaskSheetListInfoSrv(MsgHeader header, PageInquiryTaskSheetListInfoSrvRequest request);
	
	
	/**
	 * 查看值班室列表信息(inquiryRoomListInfoSrv)
	 *<p>方法说明:查询值班室列表信息.</p>
	 * @param header
	 * @param request
	 * @return InquiryRoomListInfoSrvResponse
	 */
	public InquiryRoomListInfoSrvResponse inquiryRoomListInfoSrv(MsgHeader header, InquiryRoomListInfoSrvRequest request);
	
	
	/**
	 * 查看班次列表信息(inquiryJobListInfoSrv)
	 *<p>方法说明:查询班次列表信息.</p>
	 * @param header
	 * @param request
	 * @return InquiryJobListInfoSrvResponse
	 */
	public InquiryJobListInfoSrvResponse inquiryJobListInfoSrv(MsgHeader header, InquiryJobListInfoSrvRequest request);
	
	
	/**
	 * 查看专业组列表信息(inquiryTeamListInfoSrv)
	 *<p>方法说明:查询专业组列表信息.</p>
	 * @param header
	 * @param request
	 * @return InquiryTeamListInfoSrvResponse
	 */
	public InquiryTeamListInfoSrvResponse inquiryTeamListInfoSrv(MsgHeader header, InquiryTeamListInfoSrvRequest request);
	
	
	
	/**
	 * 查看市分公司待办事宜(inquiryCityWorkListInfoSrv)
	 *<p>方法说明:查询市分公司待办事宜.</p>
	 * @param header
	 * @param request
	 * @return InquiryCityWorkListInfoSrvResponse
	 */
	public InquiryCityWorkListInfoSrvResponse inquiryCityWorkListInfoSrv(MsgHeader header, InquiryCityWorkListInfoSrvRequest request);
	
	/**
	 * 查看省公司待办事宜(inquiryProvinceWorkListInfoSrv)
	 *<p>方法说明:查询省公司待办事宜.</p>
	 * @param header
	 * @param request
	 * @return InquiryProvinceWorkListInfoSrvResponse
	 */
	public InquiryProvinceWorkListInfoSrvResponse inquiryProvinceWorkListInfoSrv(MsgHeader header, InquiryProvinceWorkListInfoSrvRequest request);
}
