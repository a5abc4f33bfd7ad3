package com.welrarix.bmdp.stationentry.service;

import com.welrarix.bmdp.stationentry.service.po.CheckStationInfoSrvRequest;
import com.welrarix.bmdp.stationentry.service.po.DataResponse;
import com.welrarix.bmdp.stationentry.service.po.MsgHeader;
import com.welrarix.bmdp.stationentry.service.po.SaveStationEntryInfoSrvRequest;
import com.welrarix.bmdp.stationentry.service.po.SaveStationEntryLinkInfoSrvRequest;
import com.welrarix.bmdp.stationentry.service.po.StationEntryDetailSrvRequest;
import com.welrarix.bmdp.stationentry.service.po.StationEntryDoneStationInfoRequest;
import com.welrarix.bmdp.stationentry.service.po.StationEntryHistoryInfoSrvRequest;
import com.welrarix.bmdp.stationentry.service.po.StationEntryListInfoSrvRequest;
import com.welrarix.bmdp.stationentry.service.po.StationListInfoSrvRequest;
import com.welrarix.transnms.server.bo.ibo.IBusinessObject;

/**
 * Every call takes a MsgHeader from the stationentry po package plus one request object. Every
 * call returns the same DataResponse type, so the return type does not tell callers which
 * operation produced it. The parameter name staffInfoSrvRequest is reused throughout although each
 * call has its own request class. Adding an operation means adding a request class in the po
 * package and a method here. Implementations must then add it as well, because they are business
 * objects.
 */
public interface IStationEntrySrv extends IBusinessObject{

	/**
	 * 同步入局信息
	 * @param msgHeader	消息头
	 * @param staffInfoSrvRequest 入局信息
	 * @return DataResponse 返回入局信息
	 */
	DataResponse StationEntryListInfoSrv(MsgHeader msgHeader,StationEntryListInfoSrvRequest staffInfoSrvRequest);

	/**
	 * 同步入局信息详情
	 * @param msgHeader	消息头
	 * @param staffInfoSrvRequest 入局信息
	 * @return DataResponse 返回入局信息详情
	 */
	DataResponse StationEntryDetailSrv(MsgHeader msgHeader,StationEntryDetailSrvRequest staffInfoSrvRequest);
	
	/**
	 * 保存入局信息
	 * @param msgHeader	消息头
	 * @param staffInfoSrvRequest 保存入局信息
	 * @return DataResponse 返回保存入局信息
	 */
	DataResponse SaveStationEntryInfoSrv(MsgHeader msgHeader,SaveStationEntryInfoSrvRequest staffInfoSrvRequest);
	
	/**
	 * 同步历史信息
	 * @param msgHeader	消息头
	 * @param staffInfoSrvRequest 同步历史信息
	 * @return DataResponse 返回同步历史信息
	 */
	DataResponse StationEntryHistoryInfoSrv(MsgHeader msgHeader,StationEntryHistoryInfoSrvRequest staffInfoSrvRequest);
	
	
	/**
	 * 同步现场处理信息
	 * @param msgHeader	消息头
	 * @param staffInfoSrvRequest 现场处理信息
	 * @return DataResponse 同步现场处理信息
	 */
	DataResponse StationEntryDoneStationInfoSrv(MsgHeader msgHeader,StationEntryDoneStationInfoRequest staffInfoSrvRequest);
	
	
	/**
	 * 同步站点列表信息
	 * @param msgHeader	消息头
	 * @param staffInfoSrvRequest 站点信息
	 * @return DataResponse 返回站点信息
	 */
	DataResponse StationListInfoSrv(MsgHeader msgHeader,StationListInfoSrvRequest staffInfoSrvRequest);
	
	/**
	 * 同步保存链接信息
	 * @param msgHeader	消息头
	 * @param staffInfoSrvRequest 连接信息
	 * @return DataResponse 返回保存站点信息
	 */
	DataResponse SaveStationEntryLinkInfoSrv(MsgHeader msgHeader,SaveStationEntryLinkInfoSrvRequest staffInfoSrvRequest);
	
	/**
	 * 修改站点信息
	 * @param msgHeader	消息头
	 * @param staffInfoSrvRequest 站点信息
	 * @return DataResponse 修改站点信息
	 */
	DataResponse CheckStationInfoSrv(MsgHeader msgHeader,CheckStationInfoSrvRequest staffInfoSrvRequest);
	
}
