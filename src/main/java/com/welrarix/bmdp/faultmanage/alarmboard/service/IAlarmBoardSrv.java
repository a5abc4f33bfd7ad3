/*
 * Declares the alarm-board queries. Count methods take a QueryAlarmStatisticRequest and detail
 * methods take a QueryAlarmDetailRequest, each together with a MsgHeader. Every method returns its
 * own CommonResponse subclass, whose data sits in outputCollectionList. Wireless, WLAN and block
 * alarms each have a count method and a detail method; major alarms have only a count method.
 */
package com.welrarix.bmdp.faultmanage.alarmboard.service;

import com.welrarix.bmdp.faultmanage.alarmboard.po.BlockAlarmInfoResponse;
import com.welrarix.bmdp.faultmanage.alarmboard.po.BlockAlarmNumResponse;
import com.welrarix.bmdp.faultmanage.alarmboard.po.MajorAlarmNumResponse;
import com.welrarix.bmdp.faultmanage.alarmboard.po.QueryAlarmDetailRequest;
import com.welrarix.bmdp.faultmanage.alarmboard.po.QueryAlarmStatisticRequest;
import com.welrarix.bmdp.faultmanage.alarmboard.po.WirelessAlarmInfoResponse;
import com.welrarix.bmdp.faultmanage.alarmboard.po.WirelessAlarmNumResponse;
import com.welrarix.bmdp.faultmanage.alarmboard.po.WlanAlarmInfoResponse;
import com.welrarix.bmdp.faultmanage.alarmboard.po.WlanAlarmNumResponse;
import com.welrarix.bmdp.faultmanage.base.po.MsgHeader;
import com.welrarix.transnms.server.bo.ibo.IBusinessObject;

/**
 * Being an IBusinessObject subtype, an implementation of these seven methods can be passed
 * wherever that type is expected.
 */
public interface IAlarmBoardSrv extends IBusinessObject {
	
	/**
	 * 查询无线告警数量
	 */
	WirelessAlarmNumResponse getWirelessAlarmNumSrv(MsgHeader msgHeader, QueryAlarmStatisticRequest requestOfAlarmPo);
	
	/**
	 * 查询无线告警信息
	 */
	WirelessAlarmInfoResponse getWirelessAlarmInfoSrv(MsgHeader msgHeader, QueryAlarmDetailRequest requestOfAlarmPo);

	/**
	 * 查询WLAN退服数量
	 */
	WlanAlarmNumResponse getWlanAlarmNumSrv(MsgHeader msgHeader, QueryAlarmStatisticRequest requestOfAlarmPo);
	
	/**
	 * 查询WLAN退服信息  告警版
	 */
	WlanAlarmInfoResponse getWlanAlarmInfoSrv(MsgHeader msgHeader, QueryAlarmDetailRequest requestOfAlarmPo);
	
	/**
	 * 查询封堵告警数量
	 */
	BlockAlarmNumResponse getBlockAlarmNumSrv(MsgHeader msgHeader, QueryAlarmStatisticRequest requestOfAlarmPo);

	/**
	 * 查询封堵告警信息
	 */
	BlockAlarmInfoResponse getBlockAlarmInfoSrv(MsgHeader msgHeader, QueryAlarmDetailRequest requestOfAlarmPo);
	/**
	 * 查询重大告警数量
	 */
	MajorAlarmNumResponse getMajorAlarmNumSrv(MsgHeader msgHeader, QueryAlarmStatisticRequest requestOfAlarmPo);
	
}
