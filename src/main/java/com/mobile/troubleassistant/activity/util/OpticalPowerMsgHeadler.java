/*
 * Builds message headers for the optical-power client. Each header gets fixed supplier, caller and
 * province codes, the operator's id and name, and the current time; the four-argument overload
 * also fills paging values. Each call creates a new header, and no state is kept between calls.
 */
package com.mobile.troubleassistant.activity.util;

import com.welrarix.bmdp.opticalpower.client.entity.MsgHeader;

import java.util.Calendar;

public class OpticalPowerMsgHeadler {
	/**
	 * Paging overload: sets the same fields as the two-argument form, then stores page size and
	 * page index as decimal strings, e.g. pageSize 20 becomes "20".
	 */
	public static MsgHeader produce(String opUserId, String opUserName,
			int pageSize, int currentIndex) {
		MsgHeader header = new MsgHeader();
		header.setSerSupplier("EOMS");
		header.setSerCaller("MPS");
		// Call time and operation time come from two separate Calendar.getInstance() calls, so
		// they can differ slightly.
		header.setCallTime(Calendar.getInstance().toString());
		header.setOpUserId(opUserId);
		header.setOpUserName(opUserName);
		header.setOpTime(Calendar.getInstance().toString());
		header.setProviceCode("GZ");
		header.setPageSize(String.valueOf(pageSize));
		header.setCurrentPageIndex(String.valueOf(currentIndex));
		return header;
	}

	public static MsgHeader produce(String opUserId, String opUserName) {
		MsgHeader header = new MsgHeader();
		header.setSerSupplier("EOMS");
		header.setSerCaller("MPS");
		header.setCallTime(Calendar.getInstance().toString());
		header.setOpUserId(opUserId);
		header.setOpUserName(opUserName);
		header.setOpTime(Calendar.getInstance().toString());
		header.setProviceCode("GZ");
		return header;
	}
}
