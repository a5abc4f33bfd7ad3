package com.welrarix.wnms.service;

import com.welrarix.transnms.server.bo.ibo.IBusinessObject;
import com.welrarix.wnms.entity.GetAllFixedAlarmViewListSrvResponse;
import com.welrarix.wnms.entity.IdenticalAlarmRequest;
import com.welrarix.wnms.entity.IdenticalAlarmResponse;
import com.welrarix.wnms.entity.InquiryClearedAlarmSrvRequest;
import com.welrarix.wnms.entity.InquiryClearedAlarmSrvResponse;
import com.welrarix.wnms.entity.MsgHeader;
import com.welrarix.wnms.entity.PageGetAllAlarmInitInfoSrvResponse;
import com.welrarix.wnms.entity.PageInqFixedAlarmViewSrvRequest;
import com.welrarix.wnms.entity.PageInqFixedAlarmViewSrvResponse;
import com.welrarix.wnms.entity.PageInquiryAlarmListSrvRequest;
import com.welrarix.wnms.entity.PageInquiryAlarmListSrvResponse;

/**
 * @typename IInquiryAlarmSrv
 */
public interface IInquiryAlarmSrv extends IBusinessObject {

	/**
	 * 分页查询告警列表
	 * 
	 * @param header 请求头
	 * @param request PageInquiryAlarmListSrvRequest
	 * @return PageInquiryAlarmListSrvResponse 告警列表
	 */
	public PageInquiryAlarmListSrvResponse PageInquiryAlarmListSrv(MsgHeader header,
			PageInquiryAlarmListSrvRequest request);

	/**
	 * 查询带经纬度属性的告警
	 * 
	 * @param header 请求头
	 * @param request PageInquiryAlarmListSrvRequest
	 * @return
	 */
	public PageInquiryAlarmListSrvResponse GetAllLongitudeAndLatitudeSrv(MsgHeader header,
			PageInquiryAlarmListSrvRequest request);

	/**
	 * 查询告警初始化信息
	 * 
	 * @param header 请求头
	 * @return
	 */
	public PageGetAllAlarmInitInfoSrvResponse PageGetAllAlarmInitInfoSrv(MsgHeader header);
	
	/**
	 * 查询已清除告警
	 * @param header 请求头信息
	 * @param request InquiryClearedAlarmSrvRequest 已清除告警请求参数
	 * @return InquiryClearedAlarmSrvResponse 已清除告警响应数据
	 */
	public InquiryClearedAlarmSrvResponse InquiryClearedAlarmSrv(MsgHeader header, InquiryClearedAlarmSrvRequest request);

	/**
	 * 设备同源告警
	 * 
	 * @param header 请求头
	 * @param request IdenticalAlarmRequest
	 * @return IdenticalAlarmResponse 同源告警响应数据
	 */
	public IdenticalAlarmResponse getIdenticalEquipmentAlarm(MsgHeader header,
			IdenticalAlarmRequest request);

	/**
	 * 机房同源告警
	 * 
	 * @param header 请求头
	 * @param request IdenticalAlarmRequest
	 * @return IdenticalAlarmResponse 同源告警响应数据
	 */
	public IdenticalAlarmResponse getIdenticalMachineRoomAlarm(MsgHeader header,
			IdenticalAlarmRequest request);

	/**
	 * 按城市区域同源告警或时间同源告警
	 * 
	 * @param header 请求头
	 * @param request IdenticalAlarmRequest
	 * @return IdenticalAlarmResponse 同源告警响应数据
	 */
	public IdenticalAlarmResponse getIdenticalTimeAndCityAlarm(MsgHeader header,
			IdenticalAlarmRequest request);

	/**
	 * 查询所有视图目录
	 * @param header
	 * @return
	 */
	public GetAllFixedAlarmViewListSrvResponse GetAllFixedAlarmViewListSrv(MsgHeader header);

	/**
	 * 固定告警视图查询
	 * @param header
	 * @param request
	 * @return
	 */
	public PageInqFixedAlarmViewSrvResponse PageInquiryFixedAlarmViewSrv(MsgHeader header,
			PageInqFixedAlarmViewSrvRequest request);
}
