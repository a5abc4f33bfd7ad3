/*
 * Builds MsgHeader objects for the station-entry service. Each header gets fixed supplier, caller
 * and province codes, the operator's id and name, and Calendar timestamps for call and operation
 * time; the four-argument overload also sets page size and index. Each call returns a new header,
 * and nothing is shared between calls.
 */
package com.mobile.util;

import com.welrarix.bmdp.stationentry.service.po.MsgHeader;

import java.util.Calendar;

/**
 * 用于产生报文头
 */
public class MsgHeaderProducer {

	/**
	 * 生成消息头
	 * 
	 * @param opUserId
	 *            操作人ID，userId
	 * @param opUserName
	 *            操作人名称
	 * @return MsgHeader
	 */
	public static MsgHeader produce(String opUserId, String opUserName) {
		MsgHeader header = new MsgHeader();
		header.setSerSupplier("EOMS");
		header.setSerCaller("MPS");
		// Call time and operation time are two separate Calendar instances, each holding the
		// current time in the default zone.
		header.setCallTime(Calendar.getInstance());
		header.setOpUserId(opUserId);
		header.setOpUserName(opUserName);
		header.setOpTime(Calendar.getInstance());
		header.setProviceCode("GX");
		return header;
	}

	/**
	 * 生成消息头
	 * 
	 * @param opUserId
	 *            操作人ID，userId
	 * @param opUserName
	 *            操作人名称
	 * @param pageSize
	 *            分页大小
	 * @param currentIndex
	 *            当前页索引
	 * @return MsgHeader
	 */
	public static MsgHeader produce(String opUserId, String opUserName,
			int pageSize, int currentIndex) {
		// Paging values are stored as given, with no range check, so 0 or negative numbers pass
		// through unchanged.
		MsgHeader header = new MsgHeader();
		header.setSerSupplier("EOMS");
		header.setSerCaller("MPS");
		header.setCallTime(Calendar.getInstance());
		header.setOpUserId(opUserId);
		header.setOpUserName(opUserName);
		header.setOpTime(Calendar.getInstance());
		header.setProviceCode("GX");
		header.setPageSize(pageSize);
		header.setCurrentPageIndex(currentIndex);
		return header;
	}
}
