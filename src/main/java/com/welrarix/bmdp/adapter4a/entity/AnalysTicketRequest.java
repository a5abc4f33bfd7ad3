/*
 * Request message carrying one ticket string, strTic, on top of the common request fields it
 * inherits.
 */
package com.welrarix.bmdp.adapter4a.entity;

import com.welrarix.bmdp.core.pojo.common.CommMsgRequest;

import java.io.Serializable;

public class AnalysTicketRequest extends CommMsgRequest implements Serializable{

	private String strTic;

	public String getStrTic() {
		return strTic;
	}

	public void setStrTic(String strTic) {
		this.strTic = strTic;
	}
	
}
