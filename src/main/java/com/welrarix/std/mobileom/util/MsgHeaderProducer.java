/*
 * Builds request headers for service calls. Both overloads fill the same supplier, caller,
 * operator and time fields, and they differ only in paging. The two-argument form fixes the page
 * size at 1000 and sets no page index, while the four-argument form takes both values from the
 * caller. Call time and operation time come from two separate Calendar.getInstance calls.
 */
package com.welrarix.std.mobileom.util;

import com.welrarix.bmdp.eoms.entity.base.MsgHeader;

import java.util.Calendar;

public class MsgHeaderProducer {
	public static MsgHeader produce(String oop_Code, String oop_Chief) {
		MsgHeader msgHeader = new MsgHeader();
		msgHeader.setSerSupplier("EOMS");
		msgHeader.setSerCaller("");
		msgHeader.setCallTime(Calendar.getInstance());
		msgHeader.setOpUserId(oop_Code);
		msgHeader.setOpUserName(oop_Chief);
		msgHeader.setOpTime(Calendar.getInstance());
		msgHeader.setProviceCode("");
		msgHeader.setPageSize(1000);
		return msgHeader;
	}
	
	public static MsgHeader produce(String oop_Code, String oop_Chief, int pageSize, int pageNo) {
		MsgHeader msgHeader = new MsgHeader();
		msgHeader.setSerSupplier("EOMS");
		msgHeader.setSerCaller("");
		msgHeader.setCallTime(Calendar.getInstance());
		msgHeader.setOpUserId(oop_Code);
		msgHeader.setOpUserName(oop_Chief);
		msgHeader.setOpTime(Calendar.getInstance());
		msgHeader.setProviceCode("");
		msgHeader.setPageSize(pageSize);
		msgHeader.setCurrentPageIndex(pageNo);
		return msgHeader;
	}
}
