/*
 * Request message whose single field, masterAcc, is the master account passed to getAuthType of
 * ILogin4AAdapterService.
 */
package com.welrarix.bmdp.adapter4a.entity;

import com.welrarix.bmdp.core.pojo.common.CommMsgRequest;

import java.io.Serializable;

public class GetAuthTypeRequest extends CommMsgRequest implements Serializable{

	private String masterAcc;

	public String getMasterAcc() {
		return masterAcc;
	}

	public void setMasterAcc(String masterAcc) {
		this.masterAcc = masterAcc;
	}

	
}
