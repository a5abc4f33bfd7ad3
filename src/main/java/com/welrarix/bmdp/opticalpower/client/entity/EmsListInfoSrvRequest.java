/*
 * Request for the EMS list, carrying the operating user's id plus Ems and EmsStr strings, each set
 * on its own with no checks.
 */
package com.welrarix.bmdp.opticalpower.client.entity;

/**
 * CommMsgRequest is not imported, so it resolves to the class of that name in this package.
 */
public class EmsListInfoSrvRequest extends CommMsgRequest{

	private String operateUserId;
	
	private String Ems;
	
	private String EmsStr;

	public String getOperateUserId() {
		return operateUserId;
	}

	public void setOperateUserId(String operateUserId) {
		this.operateUserId = operateUserId;
	}

	public String getEms() {
		return Ems;
	}

	public void setEms(String ems) {
		Ems = ems;
	}

	public String getEmsStr() {
		return EmsStr;
	}

	public void setEmsStr(String emsStr) {
		EmsStr = emsStr;
	}
	
	
}
