/*
 * Builds headers of the EOMS base MsgHeader type, with fixed supplier, caller and province codes,
 * the operator's id and name, and two Calendar timestamps. The four-argument overload also records
 * page size and page index as ints. Each call creates a fresh header and keeps no state.
 */
package com.mobile.util;

import com.welrarix.bmdp.eoms.entity.base.MsgHeader;

import java.util.Calendar;

/**
 * 针对EOMS的特殊情况制定的片段
 */
public class MsgHeaderProducer4EOMS {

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
		// Call time and operation time come from separate Calendar.getInstance() calls, so they
		// may differ by a few milliseconds.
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
		// Sets the same fields as the two-argument form, then the paging values unchanged, e.g.
		// pageSize 20 and currentIndex 1.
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
