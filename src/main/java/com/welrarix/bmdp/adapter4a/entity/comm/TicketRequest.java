/*
 * Plain holder of ticketInfo, resNUM and accountId, passed to getSsoTicket; unlike its sibling
 * requests it extends no common request class and is not declared Serializable.
 */
package com.welrarix.bmdp.adapter4a.entity.comm;

public class TicketRequest {
	
	String ticketInfo;

	String resNUM;

	String accountId;

	public String getTicketInfo() {
		return ticketInfo;
	}

	public void setTicketInfo(String ticketInfo) {
		this.ticketInfo = ticketInfo;
	}

	public String getResNUM() {
		return resNUM;
	}

	public void setResNUM(String resNUM) {
		this.resNUM = resNUM;
	}

	public String getAccountId() {
		return accountId;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}
	
	
}
