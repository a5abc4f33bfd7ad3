/*
 * Declares the service calls behind the troubleshooting screens: keyword and followed-element
 * paged lists, region and city lookups, power environment and radio command queries, and wireless
 * data configuration. Each call takes a MsgHeader from the base package plus a request object, and
 * each returns a response whose outputCollectionList holds the rows. The two paged calls return
 * PageCommonResponse subtypes, so their results also carry paging fields.
 */
package com.welrarix.bmdp.faultmanage.troubleshooting.servcie;

import com.welrarix.bmdp.faultmanage.base.po.MsgHeader;
import com.welrarix.bmdp.faultmanage.base.po.QueryRegionOfUserSrvRequest;
import com.welrarix.bmdp.faultmanage.base.po.QueryRegionOfUserSrvResponse;
import com.welrarix.bmdp.faultmanage.troubleshooting.po.Cmd4NeSrvRequest;
import com.welrarix.bmdp.faultmanage.troubleshooting.po.Cmd4NeSrvResponse;
import com.welrarix.bmdp.faultmanage.troubleshooting.po.InitRegionCitySrvRequest;
import com.welrarix.bmdp.faultmanage.troubleshooting.po.InitRegionCitySrvResponse;
import com.welrarix.bmdp.faultmanage.troubleshooting.po.InquiryPowerEnviroMentInfoSrvResponse;
import com.welrarix.bmdp.faultmanage.troubleshooting.po.InquiryRadioCmdInfoSrvResponse;
import com.welrarix.bmdp.faultmanage.troubleshooting.po.PageInquiryMyNeListSrvRequest;
import com.welrarix.bmdp.faultmanage.troubleshooting.po.PageInquiryMyNeListSrvResponse;
import com.welrarix.bmdp.faultmanage.troubleshooting.po.PageInquiryNeListSrvRequest;
import com.welrarix.bmdp.faultmanage.troubleshooting.po.PageInquiryNeListSrvResponse;
import com.welrarix.bmdp.faultmanage.troubleshooting.po.SendCmdSrvRequest;
import com.welrarix.transnms.server.bo.ibo.IBusinessObject;

/**
 * InquiryPowerEnviroMentInfoSrv and sendRaidoCmdSrv both accept SendCmdSrvRequest, so one request
 * shape drives both the power environment lookup and the command lookup, and they differ only in
 * response type. The QueryRegionOfUserSrv types come from the base package, while the other
 * request and response types live in the troubleshooting package.
 */
public interface ITroubleShootingAssistantSrv extends IBusinessObject{
	/**
	 * 按关键字分页查询网元列表
	 * @param requestHeader
	 * @param request
	 * @return
	 */
	public PageInquiryNeListSrvResponse pageInquiryNeListSrv( MsgHeader requestHeader,  PageInquiryNeListSrvRequest request );
	/**
	 * 分页查询关注网元列表
	 * @param requestHeader
	 * @param request
	 * @return
	 */
	public PageInquiryMyNeListSrvResponse pageInquiryMyNeListSrv( MsgHeader requestHeader,  PageInquiryMyNeListSrvRequest request );
	/**
	 * 故障处理查询初始页面
	 * @param requestHeader
	 * @param request
	 * @return
	 */
	public InitRegionCitySrvResponse initRegionCitySrv(  MsgHeader requestHeader,  InitRegionCitySrvRequest request );
	/**
	 * 查询用户维护的地市
	 * @param requestHeader
	 * @param request
	 * @return
	 */
	public QueryRegionOfUserSrvResponse queryRegionOfUserSrv(  MsgHeader requestHeader,  QueryRegionOfUserSrvRequest request );
	/**
	 * 基站电源环境信息查询
	 * @param requestHeader
	 * @param request
	 * @return
	 */
	public InquiryPowerEnviroMentInfoSrvResponse InquiryPowerEnviroMentInfoSrv(  MsgHeader requestHeader,  SendCmdSrvRequest request );
	/**
	 * 基站电源调测命令信息查询
	 * @param requestHeader
	 * @param request
	 * @return
	 */
	public InquiryRadioCmdInfoSrvResponse  sendRaidoCmdSrv(  MsgHeader requestHeader,  SendCmdSrvRequest request );
	/**
	 * 无线数据配置
	 * @param requestHeader
	 * @param request
	 * @return
	 */
	public Cmd4NeSrvResponse  getCmd4NeSrv(  MsgHeader requestHeader,  Cmd4NeSrvRequest request );
	
}
