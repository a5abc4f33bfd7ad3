/*
 * Declares the local service operations for alarm, performance, log, GPS, file upload and
 * work-sheet feedback calls. Most take a MsgHeader first, then a request object, and return a
 * DataResponse. The feedback imports also take a MobileReply and return a CommonSheetResponse. The
 * room-name lookup and fault to-do paging each return their own response type.
 */
package com.welrarix.bmdp.local.service;

import com.welrarix.bmdp.eoms.entity.base.AttachInfo;
import com.welrarix.bmdp.eoms.entity.base.CommonSheetResponse;
import com.welrarix.bmdp.eoms.entity.base.MsgHeader;
import com.welrarix.bmdp.eoms.entity.faultsheet.importfaultfeedbackinfosrv.ImportFaultFeedbackInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.faultsheet.pageinquiryfaulttodolistinfosrv.PageInquiryFaultTodoListInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.faultsheet.pageinquiryfaulttodolistinfosrv.PageInquiryFaultTodoListInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.tasksheet.importtaskfeedbackinfosrv.ImportTaskFeedbackInfoSrvRequest;
import com.welrarix.bmdp.local.service.po.AlarmProcessExperienceRequest;
import com.welrarix.bmdp.local.service.po.AlarmQueryRequest;
import com.welrarix.bmdp.local.service.po.DataResponse;
import com.welrarix.bmdp.local.service.po.GetMaintainGroupNeRequest;
import com.welrarix.bmdp.local.service.po.GetMaintenanceGroupRequest;
import com.welrarix.bmdp.local.service.po.GetSiteGpsRequest;
import com.welrarix.bmdp.local.service.po.InquiryRoomNameRequest;
import com.welrarix.bmdp.local.service.po.InquiryRoomNameResponse;
import com.welrarix.bmdp.local.service.po.LogRequest;
import com.welrarix.bmdp.local.service.po.MobileAlarmCmdRequest;
import com.welrarix.bmdp.local.service.po.MobileReply;
import com.welrarix.bmdp.local.service.po.alarm.AlarmMatrixRequest;
import com.welrarix.bmdp.local.service.po.alarm.DhCmdRequest;
import com.welrarix.bmdp.local.service.po.alarm.GetRingAlarmListRequest;
import com.welrarix.bmdp.local.service.po.alarm.GetRoomAlarmListRequest;
import com.welrarix.bmdp.local.service.po.alarm.InitRequest;
import com.welrarix.bmdp.local.service.po.getUploadFileRequest;
import com.welrarix.bmdp.local.service.po.performance.PerformanceDataRequest;
import com.welrarix.transnms.server.bo.ibo.IBusinessObject;

public interface ILocalServer  extends IBusinessObject{
	/**
	 * Takes only an InitRequest with no header. The _sx variant on the next line has an identical
	 * signature, so a caller can choose between the two only by method name.
	 */
	public DataResponse getAlarmQueryInitSql(InitRequest po);
	public DataResponse getAlarmQueryInitSql_sx(InitRequest po);
	/**
	 * Unlike most methods here, the name starts with a capital letter and the return type is
	 * InquiryRoomNameResponse. The request carries ne_name and ne_type.
	 */
	public InquiryRoomNameResponse InquiryRoomName(MsgHeader header,InquiryRoomNameRequest po); //查询机房名称
	/**
	 * getTestLog, getAreaTest and getCmdLog all take the same LogRequest and no header, so one
	 * request object can be reused across all three.
	 */
	public DataResponse getTestLog(LogRequest po);
	public DataResponse getAreaTest(LogRequest po);
	public DataResponse getCmdLog(LogRequest po);
	public DataResponse getSiteGps(MsgHeader header,GetSiteGpsRequest po);//获取基站gps

	/**
	 * The PerformanceDataRequest carries the query inputs, while the indicator list from
	 * getPerformanceType below needs only the header.
	 */
	public DataResponse getPerformanceData(MsgHeader header, PerformanceDataRequest po);//获取性能数据
	/**
	 * The only method here that takes a header with no request object.
	 */
	public DataResponse getPerformanceType(MsgHeader header);//获取性能显示指标
	
	/**
	 * getAlarmNe and getAlarmQuery accept the same AlarmQueryRequest type, so one populated
	 * request can serve both calls.
	 */
	public DataResponse getAlarmNe(MsgHeader header,AlarmQueryRequest po);
	public DataResponse getAlarmProcessExperience(MsgHeader header,AlarmProcessExperienceRequest po);

	public DataResponse getAlarmQuery(MsgHeader header,AlarmQueryRequest po);//告警查询方法

	/**
	 * 根据网络类型和用户ID和权限等级获取网元列表
	 * @param header
	 * @param po
	 * @return
	 */
	public DataResponse getAlarmMatrixByNetype(MsgHeader header,AlarmMatrixRequest po);

	/**
	 * 根据网络类型和用户ID和权限等级获取维护区域列表
	 * @param header
	 * @param po
	 * @return
	 */
	public DataResponse getAlarmMatrixByRegion(MsgHeader header,AlarmMatrixRequest po);


	/**
	 * Takes a GetMaintainGroupNeRequest, a separate type from the GetMaintenanceGroupRequest used
	 * by getMaintenanceGroupList.
	 */
	public DataResponse getMaintainGroupNeInfo(MsgHeader header, GetMaintainGroupNeRequest po);

	/**
	 * The ring and room alarm lists use separate request types even though their signatures
	 * otherwise match.
	 */
	public DataResponse getRingAlarmList(MsgHeader header, GetRingAlarmListRequest po);
	public DataResponse getRoomAlarmList(MsgHeader header, GetRoomAlarmListRequest po);

	/**
	 * 获取维护组列表
	 * @param header
	 * @param po
	 * @return
	 */
	public DataResponse getMaintenanceGroupList(MsgHeader header, GetMaintenanceGroupRequest po);

	/**
	 * 获取动环命令列表
	 * @param po
	 * @return
	 */
	public DataResponse getDHCmdList(DhCmdRequest po);

	/**
	 * 获取文件上传URL
	 * @param cdc
	 * @param attach
	 * @return
	 */
	public DataResponse getUploadFileUrl(String cdc, AttachInfo attach);


	/**
	 * Like getDHCmdList, takes no header, only the command request.
	 */
	public DataResponse getMobileCmdList(MobileAlarmCmdRequest po);

	/**
	 * 文件上传服务
	 * @param in
	 * @param po
	 * @return
	 */
	public DataResponse getUploadFileSrv(MsgHeader in, getUploadFileRequest po);

	/**
	 * Shares LogRequest with the three log methods above, and must be called by the exact name
	 * insetTestLog.
	 */
	public DataResponse insetTestLog(LogRequest po);

	/**
	 * 导入故障反馈单，上报附件
	 * @param in
	 * @param rm
	 * @param po
	 * @return
	 */
	public CommonSheetResponse ImportFaultFeedbackInfoSrv(MsgHeader in,
			MobileReply rm, ImportFaultFeedbackInfoSrvRequest po);
	/**
	 * Same parameters and return type as ImportFaultFeedbackInfoSrv, told apart only by the _test
	 * suffix.
	 */
	public CommonSheetResponse ImportFaultFeedbackInfoSrv_test(MsgHeader in,
			MobileReply rm, ImportFaultFeedbackInfoSrvRequest po);
	
	/**
	 * Task-sheet counterpart of the fault feedback import, with the same header, MobileReply and
	 * return type but an ImportTaskFeedbackInfoSrvRequest.
	 */
	public CommonSheetResponse ImportTaskFeedbackInfoSrv(MsgHeader in,
			MobileReply rm, ImportTaskFeedbackInfoSrvRequest po);
	/**
	 * 根据人员等信息，获取T单待办列表
	 * 
	 * @param header
	 * @param pageInquiryFaultTodoListInfoSrvRequest
	 * @return
	 */
	public PageInquiryFaultTodoListInfoSrvResponse pageInquiryFaultTodoListInfoSrv(
			MsgHeader header,
			PageInquiryFaultTodoListInfoSrvRequest pageInquiryFaultTodoListInfoSrvRequest) ;

}
