/*
 * Declares the event-record service operations: a list query, a detail lookup and a per-region
 * statistic, each receiving an EventrecordMsgHeader.
 */
package com.welrarix.bmdp.eventrecord.service;

import com.welrarix.bmdp.eventrecord.po.EventrecordDetailRequest;
import com.welrarix.bmdp.eventrecord.po.EventrecordDetailResponse;
import com.welrarix.bmdp.eventrecord.po.EventrecordListResponse;
import com.welrarix.bmdp.eventrecord.po.EventrecordMsgHeader;
import com.welrarix.bmdp.eventrecord.po.EventrecordStatByRegionResponse;
import com.welrarix.bmdp.eventrecord.po.QueryEventrecordRequest;
import com.welrarix.transnms.server.bo.ibo.IBusinessObject;

/**
 * As an IBusinessObject subtype it can be used wherever that type is expected;
 * statEventrecordByRegion takes only the header and no filter request.
 */
public interface IEventrecordSrv extends IBusinessObject{
	/**
	 * 表单查询
	 */
	EventrecordListResponse getEventrecordList(EventrecordMsgHeader msgHeader,QueryEventrecordRequest requestOfEventPo);
	/**
	 * 表单查询明细
	 */
	EventrecordDetailResponse getEventrecordDetail(EventrecordMsgHeader msgHeader,EventrecordDetailRequest requestOfEventPo);
	/**
	 * 表单统计 按地市分类
	 */
	EventrecordStatByRegionResponse statEventrecordByRegion(EventrecordMsgHeader msgHeader);	
}
