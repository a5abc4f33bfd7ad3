/*
 * Request for the net-name list. It holds operateUserId, Ems and EmsStr like the EMS list request,
 * and adds NetName and NetNameStr. It extends this package's CommMsgRequest, since none is
 * imported, and each value and its Str partner are set independently.
 */
package com.welrarix.bmdp.opticalpower.client.entity;

public class NetNameListInfoSrvRequest extends CommMsgRequest{

	private String operateUserId;

	/**
	 * Capitalised fields are set without this. because the parameter names differ in case.
	 */
	private String Ems;
	
	private String EmsStr;
	
	private String NetName;
	
	private String NetNameStr;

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

	public String getNetName() {
		return NetName;
	}

	public void setNetName(String netName) {
		NetName = netName;
	}

	public String getNetNameStr() {
		return NetNameStr;
	}

	public void setNetNameStr(String netNameStr) {
		NetNameStr = netNameStr;
	}
	
	
	
	
}
