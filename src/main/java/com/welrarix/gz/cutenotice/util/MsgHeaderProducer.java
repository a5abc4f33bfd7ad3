/*
 * Builds request headers with fixed supplier, caller and province codes, the current time as both
 * call time and operation time, and the given user id and name. One overload sets a page size of
 * 1000 and no page index. The other uses the page size and page index passed in.
 */
package com.welrarix.gz.cutenotice.util;

import com.welrarix.bmdp.gz.local.service.po.MsgHeader;

import java.util.Calendar;

public class MsgHeaderProducer {
	public static MsgHeader produce(String usrId, String usrName){
		MsgHeader msgHeader = new MsgHeader();
		msgHeader.setSerSupplier("EOMS");
		msgHeader.setSerCaller("MPS");
		// Call time and operation time come from separate Calendar.getInstance calls, so they can
		// differ by a few milliseconds.
		msgHeader.setCallTime(Calendar.getInstance());
		msgHeader.setOpUserId(usrId);
		msgHeader.setOpUserName(usrName);
		msgHeader.setOpTime(Calendar.getInstance());	
		msgHeader.setProviceCode("JL");
		// This overload never sets a current page index.
		msgHeader.setPageSize(1000);
		return msgHeader;		
	}
	
	public static MsgHeader produce(String usrId, String usrName, int pageSize, int currentIndex){
		MsgHeader msgHeader = new MsgHeader();
		msgHeader.setSerSupplier("EOMS");
		msgHeader.setSerCaller("MPS");
		msgHeader.setCallTime(Calendar.getInstance());
		msgHeader.setOpUserId(usrId);
		msgHeader.setOpUserName(usrName);
		msgHeader.setOpTime(Calendar.getInstance());	
		msgHeader.setProviceCode("JL");
		msgHeader.setPageSize(pageSize);
		msgHeader.setCurrentPageIndex(currentIndex);
		return msgHeader;		
	}
}
