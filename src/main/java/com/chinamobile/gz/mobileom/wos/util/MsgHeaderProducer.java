/*
 * Builds the MsgHeader sent with service calls, with fixed supplier "EOMS", caller "MPS" and
 * province "GZ", and the current time as call and operation time. One overload fixes the page size
 * at 1000 and sets no page index; the other takes both values from the caller.
 */
package com.chinamobile.gz.mobileom.wos.util;

import com.welrarix.bmdp.eoms.entity.base.MsgHeader;

import java.util.Calendar;

/**
 * MsgHeader组装工具类
 */
public class MsgHeaderProducer {

	/**
	 * 生产不分页的类型
	 * @param opUserId    操作人id
	 * @param opUserName  操作人名称
	 * @return            MsgHeader对象
	 */
	public static MsgHeader produce(String opUserId,String opUserName){
		MsgHeader header = new MsgHeader();
		header.setSerSupplier("EOMS");
		header.setSerCaller("MPS");
		// Call time and operation time come from two separate Calendar.getInstance() calls, so
		// they may differ by a few milliseconds.
		header.setCallTime(Calendar.getInstance());
		header.setOpUserId(opUserId);
		header.setOpUserName(opUserName);
		header.setOpTime(Calendar.getInstance());
		header.setProviceCode("GZ");
		// The current page index is not set in this overload.
		header.setPageSize(1000);
		return header;
	}
	
	/**
	 * 生产分页的类型
	 * @param opUserId           用户ID
	 * @param opUserName         用户name
	 * @param pageSize           每页条数
	 * @param currentPageIndex   当前第几页
	 * @return                   MsgHeader对象
	 */
	public static MsgHeader produce(String opUserId,String opUserName,int pageSize,int currentPageIndex){
		MsgHeader header = new MsgHeader();
		header.setSerSupplier("EOMS");
		header.setSerCaller("MPS");
		header.setCallTime(Calendar.getInstance());
		header.setOpUserId(opUserId);
		header.setOpUserName(opUserName);
		header.setOpTime(Calendar.getInstance());
		header.setProviceCode("GZ");
		header.setPageSize(pageSize);
		header.setCurrentPageIndex(currentPageIndex);
		return header;
	}
	
}
